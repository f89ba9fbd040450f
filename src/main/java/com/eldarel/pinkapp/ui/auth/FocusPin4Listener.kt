/*
 * Takes a pin field's current text and, once it is exactly one character, moves focus to pin4
 * after a delay of 10.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class FocusPin4Listener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Text "5" advances focus. Empty text does not, so clearing a digit keeps focus here.
        if (it.length == 1) {
            withDelay({ binding.pin4.requestFocus() }, 10)
        }
    }
}
