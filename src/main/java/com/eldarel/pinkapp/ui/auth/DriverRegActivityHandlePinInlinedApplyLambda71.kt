package com.eldarel.pinkapp.ui.auth

class DriverRegActivityHandlePinInlinedApplyLambda71 constructor(@JvmField
         val parent: DriverRegActivityHandlePinInlinedApplyLambda7) : () -> Boolean {
    /**
     * Last forward step: focus goes to pin4, the final box.
     */
    override fun invoke(): Boolean = parent.binding.input.pin4.requestFocus()
}
