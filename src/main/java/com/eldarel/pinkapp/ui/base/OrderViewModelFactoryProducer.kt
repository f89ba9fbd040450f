/*
 * Zero-argument function object that returns the given activity's default
 * ViewModelProvider.Factory through the getDefaultViewModelProviderFactory extension, read afresh
 * at each call.
 */
package com.eldarel.pinkapp.ui.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OrderViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Reads the activity's default factory at each call rather than caching one instance.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
