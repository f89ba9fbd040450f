package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * PIN TEXT: When the text has 1 character, request focus to PIN2 after a delay of 10ms
 */
class CarPin2DelayedFocusWatcher(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding): ((String)->Unit){
    override fun invoke(it: String) {
        // Only a length of exactly 1 moves focus; empty text or several pasted characters leave it
        // unchanged.
        if (it.length == 1) {
            withDelay(CarPin2DelayedFocusAction(this), 10)
        }
    }
}
