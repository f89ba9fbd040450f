package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * PIN4 KEYBOARD LISTENER: When pin 4 is backspaced and the PIN4 is empty, focus to the Pin 3
 */
class CarPin4BackspaceListener(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding): View.OnKeyListener{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // On an empty field only key-down moves focus back, so one
        // press jumps only once.
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            if (binding.pin4.text.toString().isEmpty()) {
                if (event.action == KeyEvent.ACTION_DOWN){
                    withDelay(CarPin3FocusAction(this), 10)
                    return false
                }
            }
            // Otherwise the whole field is cleared. Returning false leaves the key unconsumed.
            binding.pin4.setText("")
        }
        return false
    }
}
