/*
 * Moves focus back from arPin7 to arPin6 on DEL. The move happens when arPin7 is empty at
 * key-down; otherwise arPin7 is cleared and the key passes on.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class ArPin7KeyListener(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.arPin7.text.toString().isEmpty() && keyEvent.action == KeyEvent.ACTION_DOWN) {
                withDelay({
                    binding.arPin6.requestFocus()
                }, 10L)
                return false
            }
            // This line is reached for key-down on a filled box and for every DEL key-up.
            binding.arPin7.setText("")
        }
        return false
    }
}
