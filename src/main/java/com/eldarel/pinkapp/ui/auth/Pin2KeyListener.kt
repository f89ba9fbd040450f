package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * DEL on an empty pin2 moves focus back to pin1. Otherwise DEL clears pin2, and the view still
 * handles the key.
 */
class Pin2KeyListener(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            // Only the key-down on an empty field moves focus, so one DEL press moves back a
            // single field.
            if (binding.pin2.text.toString().isEmpty() && keyEvent.action == KeyEvent.ACTION_DOWN) {
                withDelay({
                    binding.pin1.requestFocus()
                }, 10L)
                return false
            }
            binding.pin2.setText("")
        }
        return false
    }
}
