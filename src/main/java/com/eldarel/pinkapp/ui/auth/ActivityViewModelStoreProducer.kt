/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's ViewModelStore
 * on each call.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
