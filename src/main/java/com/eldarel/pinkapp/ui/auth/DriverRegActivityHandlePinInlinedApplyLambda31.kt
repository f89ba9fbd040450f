package com.eldarel.pinkapp.ui.auth

class DriverRegActivityHandlePinInlinedApplyLambda31 constructor(@JvmField
         val parent: DriverRegActivityHandlePinInlinedApplyLambda3) : () -> Boolean {
    /**
     * Backspace on an empty pin3 steps focus back to pin2.
     */
    override fun invoke(): Boolean = parent.binding.input.pin2.requestFocus()
}
