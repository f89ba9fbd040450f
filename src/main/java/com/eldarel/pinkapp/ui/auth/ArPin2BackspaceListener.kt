/*
 * Handles the Delete key for the arPin2 field. If arPin2 is already empty on key-down, focus moves
 * to arPin1 after a delay of 10.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class ArPin2BackspaceListener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Backspace on an empty field moves focus back to the previous pin
            if (binding.arPin2.text.toString().isEmpty() && event!!.action == KeyEvent.ACTION_DOWN) {
                withDelay({ binding.arPin1.requestFocus() }, 10)
                return false
            } else
                binding.arPin2.setText("")
        }
        // Returns false on every path, so the key event is never consumed and the default handling
        // still runs.
        return false
    }
}
