/*
 * Moves focus forward to arPin2, after a 10L withDelay, when the text it is invoked with has
 * exactly one character.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class FocusArPin2Watcher(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding) : (String) -> Unit {
    override fun invoke(it: String) {
        // An empty string after a deletion, or any longer string, leaves focus where it is.
        if (it.length == 1) {
            withDelay({
                binding.arPin2.requestFocus()
            }, 10L)
        }
    }
}
