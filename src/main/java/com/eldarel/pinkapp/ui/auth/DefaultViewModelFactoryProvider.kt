/*
 * Each call returns the given activity's default ViewModel factory, wrapped as a no-argument
 * function for factory-provider parameters.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
