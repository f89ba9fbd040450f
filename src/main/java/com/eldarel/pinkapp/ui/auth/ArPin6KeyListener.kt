/*
 * Moves focus back from arPin6 to arPin5 on DEL. The move happens only on key-down when arPin6 is
 * empty; any other DEL event clears arPin6.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class ArPin6KeyListener(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.arPin6.text.toString().isEmpty() && keyEvent.action == KeyEvent.ACTION_DOWN) {
                withDelay({
                    binding.arPin5.requestFocus()
                }, 10L)
                // Returning false leaves the DEL for the view's own handling, while the focus
                // change waits for withDelay.
                return false
            }
            binding.arPin6.setText("")
        }
        return false
    }
}
