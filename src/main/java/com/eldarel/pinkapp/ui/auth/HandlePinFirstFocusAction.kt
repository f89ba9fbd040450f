package com.eldarel.pinkapp.ui.auth

/**
  Focus PIN1
 */
class HandlePinFirstFocusAction(private val outer: DriverRegActivityHandlePinInlinedApplyLambda2):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether pin1 under binding.input actually took focus.
        return outer.binding.input.pin1.requestFocus()
    }
}
