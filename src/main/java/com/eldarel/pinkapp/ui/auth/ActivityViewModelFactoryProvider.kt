/*
 * Returns the given activity's default ViewModelProvider.Factory every time this function object
 * is invoked.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
