package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

// Moves focus to the next box once a digit is entered.
class CodePin2DelayedFocusWatcher(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only exactly one character triggers the move, so the empty text left by clearing never
        // moves focus.
        if (it.length == 1) {
            withDelay(CodePin2DelayedFocusAction(this), 10)
        }
    }
}
