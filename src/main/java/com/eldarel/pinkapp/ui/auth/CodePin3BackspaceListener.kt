/*
 * Handles backspace in the pin3 code box. On an empty box, the key-down schedules
 * CodePin2FocusAction through withDelay with 10. Any other backspace event clears pin3. No path
 * consumes the key, so the EditText still handles it itself.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

@Suppress("DEPRECATION")
class CodePin3BackspaceListener(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : View.OnKeyListener {
    // Backspace on an empty box moves focus back; otherwise the box is cleared.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.input.pin3.text.toString().length == 0) {
                // Only the key-down schedules the focus move; the matching key-up falls through to
                // setText on an already empty box.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    withDelay(CodePin2FocusAction(this), 10)
                    return false
                }
            }
            // On a filled box this empties it in one step, whatever the view then does with the
            // same key.
            binding.input.pin3.setText("")
        }
        // False lets the view's own key handling run as well.
        return false
    }
}
