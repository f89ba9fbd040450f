package com.eldarel.pinkapp.ui.auth

/**
  Delay: Focus PIN6 after 10ms
 */
class CarPin6FocusAction(private val outer: CarPin7BackspaceListener):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether pin6 actually took focus, as requestFocus reports it.
        return outer.binding.pin6.requestFocus()
    }
}
