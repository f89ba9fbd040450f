package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * DEL on an empty pin3 moves focus back to pin2. Otherwise DEL clears pin3, and the view still
 * handles the key. Only the key-down on an empty field moves focus, so one DEL press moves back a
 * single field. One class serves the code boxes of ForgotPasswordActivity and RegisterActivity.
 */
internal class Pin3KeyListener(private val pin: EditText, private val previous: EditText) : View.OnKeyListener {
    constructor(activity: ForgotPasswordActivity, binding: LayoutDriverReg2Binding) : this(binding.input.pin3, binding.input.pin2)
    constructor(activity: RegisterActivity, binding: LayoutReg3Binding) : this(binding.input.pin3, binding.input.pin2)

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
