/*
 * Sets the mobile field's maximum length from its first digit. A leading 0 allows 10 characters
 * and any other digit allows 9.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutPassword1Binding
import com.eldarel.pinkapp.utill.extentions.setMaxLength

internal class MobileInputFilter(
    private val binding: LayoutPassword1Binding,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Acts only while the text is exactly one character long, so later edits keep the limit
        // that was set.
        if (text.length == 1) {
            if (text.toInt() == 0) {
                binding.inputMobile?.editText?.setMaxLength(10)
            } else {
                binding.inputMobile?.editText?.setMaxLength(9)
            }
        }
    }
}
