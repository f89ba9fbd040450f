/*
 * Adjusts the soft keyboard for the newly selected page: positions 0 and 1 hide it, and position 2
 * shows it on the code field.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.showKeyboard

class PagerKeyboardHider(private val callback: RegisterPageChangeCallback,
                         private val position: Int) : () -> Unit {
    override fun invoke() {
        callback.activity.apply {
            when (position) {
                0, 1 -> hideKeyboard(
                    binding.root
                )
                // If codeInput is null nothing happens, and any other position does nothing.
                2 -> codeInput?.let { it.showKeyboard() }
            }
        }

    }
}
