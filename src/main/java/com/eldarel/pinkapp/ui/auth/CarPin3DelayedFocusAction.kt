package com.eldarel.pinkapp.ui.auth

/**
 * Delay: Focus PIN3 after 10ms
 * */
class CarPin3DelayedFocusAction(private val outer: CarPin3DelayedFocusWatcher):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether pin3 actually took focus, as requestFocus reports it.
        return outer.binding.pin3.requestFocus()
    }
}
