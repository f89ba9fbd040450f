/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read from the activity each time this is invoked, not stored.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
