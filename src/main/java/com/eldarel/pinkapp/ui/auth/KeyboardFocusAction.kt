/*
 * Runs after a pager page is selected and puts the keyboard on that page's input. Page 0 uses the
 * mobile field, page 1 the code field and page 2 the password field. Any other position hides the
 * keyboard over the activity's root view.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.showKeyboard

internal class KeyboardFocusAction(
    private val callback: PageSelectionCallback,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        when (position) {
            0 -> {
                // When the field is null nothing runs, and the keyboard keeps its current state.
                if (callback.host.mobileInput != null) {
                    callback.host.mobileInput?.editText?.showKeyboard()
                }
            }

            1 -> {
                if (callback.host.codeInput != null) {
                    callback.host.codeInput?.showKeyboard()
                }
            }

            2 -> {
                if (callback.host.passInput != null) {
                    callback.host.passInput?.showKeyboard()
                }
            }

            else -> {
                callback.host.hideKeyboard(callback.host.binding.root)
            }
        }
    }
}
