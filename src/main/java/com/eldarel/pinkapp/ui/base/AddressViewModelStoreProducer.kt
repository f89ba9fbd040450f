/*
 * Zero-argument function object that hands out the given activity's ViewModelStore through the
 * getViewModelStore extension; the activity is its only field.
 */
package com.eldarel.pinkapp.ui.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AddressViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Returns the activity's own store, so view models share that activity's lifetime.
     */
    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
