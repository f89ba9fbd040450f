/*
 * Reacts to a PIN box's new text by scheduling CodeHideKeyboardAction through withDelay with a
 * delay of 10.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

// Hides the keyboard once the last box is filled.
class CodeHideKeyboardWatcher(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only text of exactly one character schedules it, so clearing the box to empty does
        // nothing.
        if (it.length == 1) {
            withDelay(CodeHideKeyboardAction(this), 10)
        }
    }
}
