package com.eldarel.pinkapp.ui.auth

class DriverRegActivityHandlePinInlinedApplyLambda41 constructor(@JvmField
         val parent: DriverRegActivityHandlePinInlinedApplyLambda4) : () -> Boolean {
    /**
     * Backspace on an empty pin4 steps focus back to pin3.
     */
    override fun invoke(): Boolean = parent.binding.input.pin3.requestFocus()
}
