package com.eldarel.pinkapp.ui.auth

/**
  Delay: Focus PIN5 after 10ms
 */
class CarPin5FocusAction(private val outer: CarPin6BackspaceListener):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether pin5 actually took focus, as requestFocus reports it.
        return outer.binding.pin5.requestFocus()
    }
}
