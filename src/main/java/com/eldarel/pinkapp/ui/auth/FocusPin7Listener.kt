/*
 * Receives a pin field's text and, when it holds exactly one character, requests focus on pin7
 * after a delay of 10.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class FocusPin7Listener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Zero or multiple characters skip the jump.
        if (it.length == 1) {
            withDelay({ binding.pin7.requestFocus() }, 10)
        }
    }
}
