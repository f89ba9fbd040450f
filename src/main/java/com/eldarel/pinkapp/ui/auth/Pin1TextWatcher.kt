/*
 * Moves focus from the first PIN field to the second once the first holds one character.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

internal class Pin1TextWatcher(private val activity: RegisterActivity, private val binding: LayoutReg3Binding
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Only a length of exactly 1 counts, so empty text or a two-character paste leaves focus
        // where it is.
        if (text.length == 1) {
            withDelay({ binding.input.pin2.requestFocus() }, 10L)
        }
    }
}
