/*
 * Mirrors the arPin2 handler one step later: a Delete key-down on an empty arPin3 moves focus to
 * arPin2 after a delay of 10.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

class ArPin3BackspaceListener(
    private val activity: DriverRegActivity,
    private val binding: LayoutDriverReg3Binding
) : OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Backspace on an empty field moves focus back to the previous pin
            if (binding.arPin3.text.toString().isEmpty() && event!!.action == KeyEvent.ACTION_DOWN) {
                withDelay({ binding.arPin2.requestFocus() }, 10)
                return false
            }
            else
            binding.arPin3.setText("")
        }
        // Returning false leaves the event unconsumed, so the view's own key handling runs
        // afterwards.
        return false
    }
}
