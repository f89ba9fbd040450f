/*
 * Returns the given activity's ViewModelStore whenever this no-argument function object is
 * invoked.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
