package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * AR PIN Text: When the text has 1 character, request focus to AR PIN7 after a delay of 10ms
 */
class CarArPin7FocusWatcher(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding): ((String)->Unit){
    override fun invoke(it: String) {
        // Only a length of exactly 1 moves focus; empty text or several pasted characters leave it
        // unchanged.
        if (it.length == 1) {
            withDelay(CarArPin7FocusAction(this), 10)
        }
    }
}
