package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

internal class Pin3KeyListener(
    private val activity: ForgotPasswordActivity,
    private val binding: LayoutDriverReg2Binding
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Delete never consumes the event, because every path returns false.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.input.pin3.text.toString().isEmpty()) {
                val action = event.action
                // When the field is already empty, key-down moves focus back to pin2 instead of
                // clearing.
                if (action == KeyEvent.ACTION_DOWN) {
                    withDelay({
                        binding.input.pin2.requestFocus()
                    }, 10)
                    return false
                }
            }
            // Otherwise, including key-up on an empty field, the field is cleared.
            binding.input.pin3.setText("")
        }
        return false
    }
}
