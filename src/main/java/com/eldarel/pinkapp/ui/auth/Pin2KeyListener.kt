package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * DEL on an empty pin2 moves focus back to pin1. Otherwise DEL clears pin2, and the view still
 * handles the key. Only the key-down on an empty field moves focus, so one DEL press moves back a
 * single field. One class serves the code boxes of ForgotPasswordActivity and RegisterActivity
 * and the plate boxes of DriverRegActivity.
 */
class Pin2KeyListener(private val pin: EditText, private val previous: EditText) : View.OnKeyListener {
    constructor(activity: DriverRegActivity, binding: LayoutDriverReg3Binding) : this(binding.pin2, binding.pin1)
    constructor(activity: ForgotPasswordActivity, binding: LayoutDriverReg2Binding) : this(binding.input.pin2, binding.input.pin1)
    constructor(activity: RegisterActivity, binding: LayoutReg3Binding) : this(binding.input.pin2, binding.input.pin1)

    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (pin.text.toString().isEmpty() && keyEvent.action == KeyEvent.ACTION_DOWN) {
                withDelay({
                    previous.requestFocus()
                }, 10L)
                return false
            }
            pin.setText("")
        }
        return false
    }
}
