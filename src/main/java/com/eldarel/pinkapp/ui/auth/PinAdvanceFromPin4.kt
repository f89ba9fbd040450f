/*
 * Given new text, hides the activity's keyboard from pin4 when that text is exactly one character
 * long.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.withDelay

internal class PinAdvanceFromPin4(
    private val activity: ForgotPasswordActivity,
    private val binding: LayoutDriverReg2Binding
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Empty or longer text does nothing; hiding goes through withDelay with 10.
        if (text.length == 1) {
            withDelay({
                activity.hideKeyboard(binding.input.pin4)
            }, 10)
        }
    }
}
