/*
 * Receives a code box's text. When that text is exactly one character long, it schedules
 * CodePin3DelayedFocusAction through withDelay with 10, so focus moves on to pin3.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

// Moves focus to the next box once a digit is entered.
class CodePin3DelayedFocusWatcher(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : (String) -> Unit {
    override fun invoke(it: String) {
        // A length other than one, such as zero after clearing or longer text, schedules nothing.
        if (it.length == 1) {
            withDelay(CodePin3DelayedFocusAction(this), 10)
        }
    }
}
