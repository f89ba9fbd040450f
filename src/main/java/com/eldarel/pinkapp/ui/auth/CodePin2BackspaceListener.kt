/*
 * Handles backspace in the second PIN box: when it is empty, key-down schedules
 * CodePin1FocusAction after a delay of 10; otherwise the box's text is set to empty.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

@Suppress("DEPRECATION")
class CodePin2BackspaceListener(@JvmField
        val activity: DriverRegActivity, @JvmField
        val binding: LayoutDriverReg2Binding) : View.OnKeyListener {
    // Backspace on an empty box moves focus back; otherwise the box is cleared.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.input.pin2.text.toString().length == 0) {
                // Only key-down schedules the action; the matching key-up falls through and clears
                // the already empty box.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    withDelay(CodePin1FocusAction(this), 10)
                    return false
                }
            }
            binding.input.pin2.setText("")
        }
        // Returning false leaves every key unconsumed, so default handling still runs.
        return false
    }
}
