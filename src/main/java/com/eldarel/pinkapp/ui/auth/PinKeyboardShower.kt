/*
 * Calls showKeyboard on the first PIN box of the code layout, wrapped as a no-argument function.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.showKeyboard

internal class PinKeyboardShower(
    private val binding: LayoutDriverReg2Binding,
) : () -> Unit {
    override fun invoke() {
        binding.input.pin1.showKeyboard()
    }
}
