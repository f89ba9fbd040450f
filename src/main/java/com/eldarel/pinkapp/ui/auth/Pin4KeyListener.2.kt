package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

// On delete in an empty pin4, moves focus back to pin3; otherwise clears pin4.
internal class Pin4KeyListener(private val activity: RegisterActivity, private val binding: LayoutReg3Binding
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Only a key-down on an empty pin4 moves focus back; event must be non-null here.
            if (binding.input.pin4.text.toString().isEmpty() && event!!.action == KeyEvent.ACTION_DOWN) {
                withDelay({
                    binding.input.pin3.requestFocus()
                }, 10L)
                return false
            } else {
                // Also reached on key-up or whenever pin4 still holds text.
                binding.input.pin4.setText("")
            }
        }
        // False leaves the delete key to pin4's own handling.
        return false
    }
}
