/*
 * Handles the last PIN field: once it holds exactly one character, the keyboard is hidden for that
 * field instead of focus moving on.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.withDelay

internal class Pin4TextWatcher(private val activity: RegisterActivity, private val binding: LayoutReg3Binding
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        if (text.length == 1) {
            // The hide call goes through withDelay with 10L, the same as the focus moves for the
            // earlier fields.
            withDelay({
                activity.hideKeyboard(binding.input.pin4)
            }, 10L)
        }
    }
}
