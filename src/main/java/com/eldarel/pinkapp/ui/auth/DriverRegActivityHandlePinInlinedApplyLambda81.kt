package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.utill.extentions.hideKeyboard

class DriverRegActivityHandlePinInlinedApplyLambda81 constructor(@JvmField
         val parent: DriverRegActivityHandlePinInlinedApplyLambda8) : () -> Unit {
    override fun invoke() {
        // pin4 is the view handed to hideKeyboard.
        parent.activity.hideKeyboard(parent.binding.input.pin4)
    }
}
