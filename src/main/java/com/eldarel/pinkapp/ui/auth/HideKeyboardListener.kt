/*
 * Receives a pin field's text. When it holds exactly one character, it calls hideKeyboard with the
 * activity and pin7 after a delay of 10, closing the soft keyboard instead of moving focus.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.hideKeyboard
import com.eldarel.pinkapp.utill.extentions.withDelay

class HideKeyboardListener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length == 1) {
            withDelay({ hideKeyboard(activity, binding.pin7) }, 10)
        }

    }
}
