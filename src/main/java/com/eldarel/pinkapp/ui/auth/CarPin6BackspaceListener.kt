package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * PIN6 KEYBOARD LISTENER: When pin 6 is backspaced and the PIN6 is empty, focus to the Pin 5
 */
class CarPin6BackspaceListener(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding): View.OnKeyListener{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // On an empty field only key-down moves focus back, so one
        // press jumps only once.
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            if (binding.pin6.text.toString().isEmpty()) {
                if (event.action == KeyEvent.ACTION_DOWN){
                    withDelay(CarPin5FocusAction(this), 10)
                    return false
                }
            }
            // Otherwise the whole field is cleared. Returning false leaves the key unconsumed.
            binding.pin6.setText("")
        }
        return false
    }
}
