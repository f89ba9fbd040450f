package com.eldarel.pinkapp.ui.auth

/**
  Delay: Focus PIN4 after 10ms
 */
class CarPin4FocusAction(private val outer: CarPin5BackspaceListener):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether pin4 actually took focus, as requestFocus reports it.
        return outer.binding.pin4.requestFocus()
    }
}
