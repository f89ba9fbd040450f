/*
 * Zero-argument function object that supplies the given activity's default
 * ViewModelProvider.Factory on demand, delegating to the getDefaultViewModelProviderFactory
 * extension and holding only the activity reference.
 */
package com.eldarel.pinkapp.ui.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AddressViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Looked up on each call, so it returns whatever factory the activity currently provides.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
