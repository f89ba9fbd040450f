package com.eldarel.pinkapp.ui.auth

import android.view.KeyEvent
import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.utill.extentions.withDelay

/**
 * PIN5 KEYBOARD LISTENER: When pin 5 is backspaced and the PIN5 is empty, focus to the Pin 4
 */
class CarPin5BackspaceListener(val activity: DriverRegActivity, val binding: LayoutDriverReg3Binding): View.OnKeyListener{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // On an empty field only key-down moves focus back, so one
        // press jumps only once.
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            if (binding.pin5.text.toString().isEmpty()) {
                if (event.action == KeyEvent.ACTION_DOWN){
                    withDelay(CarPin4FocusAction(this), 10)
                    return false
                }
            }
            // Otherwise the whole field is cleared. Returning false leaves the key unconsumed.
            binding.pin5.setText("")
        }
        return false
    }
}
