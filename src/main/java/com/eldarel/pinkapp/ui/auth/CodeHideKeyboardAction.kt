/*
 * Calls the activity's hideKeyboard extension on the pin4 box from the parent watcher's binding.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.utill.extentions.hideKeyboard

class CodeHideKeyboardAction constructor(@JvmField
         val parent: CodeHideKeyboardWatcher) : () -> Unit {
    override fun invoke() {
        parent.activity.hideKeyboard(parent.binding.input.pin4)
    }
}
