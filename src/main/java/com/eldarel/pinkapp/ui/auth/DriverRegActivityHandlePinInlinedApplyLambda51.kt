package com.eldarel.pinkapp.ui.auth

class DriverRegActivityHandlePinInlinedApplyLambda51 constructor(@JvmField
         val parent: DriverRegActivityHandlePinInlinedApplyLambda5) : () -> Boolean {
    /**
     * Returns requestFocus's result, whether pin2 actually took focus.
     */
    override fun invoke(): Boolean = parent.binding.input.pin2.requestFocus()
}
