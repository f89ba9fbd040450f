package com.eldarel.pinkapp.ui.auth

class DriverRegActivityHandlePinInlinedApplyLambda61 constructor(@JvmField
         val parent: DriverRegActivityHandlePinInlinedApplyLambda6) : () -> Boolean {
    /**
     * Forward step; the Boolean reports whether pin3 took focus.
     */
    override fun invoke(): Boolean = parent.binding.input.pin3.requestFocus()
}
