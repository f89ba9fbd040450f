package com.eldarel.pinkapp.ui.auth

/**
  Delay: Focus PIN2 after 10ms
 */
class CarPin2DelayedFocusAction(private val outer: CarPin2DelayedFocusWatcher):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether pin2 actually took focus, as requestFocus reports it.
        return outer.binding.pin2.requestFocus()
    }
}
