package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * AR PIN Text: When the text has 1 character, hide keyboard after a delay of 10ms
 */
class CarArPin7HideKeyboardWatcher(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding): ((String)->Unit){
    override fun invoke(it: String) {
        // Only a length of exactly 1 hides the keyboard; empty text or several pasted characters
        // do nothing.
        if (it.length == 1) {
            withDelay(CarArPin7HideKeyboardAction(this), 10)
        }
    }
}
