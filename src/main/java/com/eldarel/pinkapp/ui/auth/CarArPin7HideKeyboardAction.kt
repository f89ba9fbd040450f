/*
 * Hides the soft keyboard from arPin7 when CarArPin7HideKeyboardWatcher's 10 ms delayed callback
 * runs.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.utill.extentions.hideKeyboard

/**
  Delay: Hide keyboard after 10ms
 */
class CarArPin7HideKeyboardAction(private val outer: CarArPin7HideKeyboardWatcher):(()-> Unit){
    override fun invoke() {

        outer.activity.hideKeyboard(outer.binding.arPin7)
    }
}
