/*
 * Given a pin field's text of exactly one character, moves focus to pin6 after a delay of 10.
 * Other lengths leave focus unchanged.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class FocusPin6Listener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length == 1) {
            withDelay({ binding.pin6.requestFocus() }, 10)
        }
    }
}
