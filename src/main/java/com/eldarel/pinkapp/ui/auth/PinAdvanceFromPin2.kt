/*
 * Given new text, asks pin3 to take focus when that text is exactly one character.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

internal class PinAdvanceFromPin2(
    private val activity: ForgotPasswordActivity,
    private val binding: LayoutDriverReg2Binding
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Empty or longer text does nothing; focus moves through withDelay with 10.
        if (text.length == 1) {
            withDelay({
                binding.input.pin3.requestFocus()
            }, 10)
        }
    }
}
