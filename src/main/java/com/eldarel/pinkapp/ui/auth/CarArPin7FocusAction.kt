package com.eldarel.pinkapp.ui.auth

/**
  Delay: Focus AR PIN7 after 10ms
 */
class CarArPin7FocusAction(private val outer: CarArPin7FocusWatcher):(()->Boolean){
    override fun invoke(): Boolean {

        // Returns whether arPin7 actually took focus, as requestFocus reports it.
        return outer.binding.arPin7.requestFocus()
    }
}
