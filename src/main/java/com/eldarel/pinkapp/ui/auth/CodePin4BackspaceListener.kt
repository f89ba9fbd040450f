/*
 * Handles backspace in the pin4 code box, in the same way the pin3 listener does. On an empty box,
 * the key-down schedules CodePin3FocusAction through withDelay with 10. Every other backspace
 * event clears pin4. Each path returns false, so the key also reaches the view's own key handling.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

@Suppress("DEPRECATION")
class CodePin4BackspaceListener(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : View.OnKeyListener {
    // Backspace on an empty box moves focus back; otherwise the box is cleared.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.input.pin4.text.toString().length == 0) {
                // Returning false here still lets the view handle the key-down itself.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    withDelay(CodePin3FocusAction(this), 10)
                    return false
                }
            }
            // Reached for the key-up on an empty box and for any backspace on a filled box.
            binding.input.pin4.setText("")
        }
        return false
    }
}
