/*
 * Takes a pin field's text and, when its length is exactly one, requests focus on pin5 after a
 * delay of 10.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class FocusPin5Listener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // A longer or empty text leaves focus unchanged. For example, deleting down to "" does not
        // advance.
        if (it.length == 1) {
            withDelay({ binding.pin5.requestFocus() }, 10)
        }
    }
}
