/*
 * Zero-argument function object that returns the given activity's ViewModelStore through the
 * getViewModelStore extension; it stores only the activity.
 */
package com.eldarel.pinkapp.ui.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OrderViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Every call returns the activity's store, so view models are scoped to it.
     */
    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
