/*
 * Receives a code box's text and, once it is a single character, schedules
 * CodePin4DelayedFocusAction through withDelay with 10. Longer text schedules nothing.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

// Moves focus to the next box once a digit is entered.
class CodePin4DelayedFocusWatcher(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : (String) -> Unit {
    override fun invoke(it: String) {
        // Clearing the box calls this with an empty string, which leaves focus where it is.
        if (it.length == 1) {
            withDelay(CodePin4DelayedFocusAction(this), 10)
        }
    }
}
