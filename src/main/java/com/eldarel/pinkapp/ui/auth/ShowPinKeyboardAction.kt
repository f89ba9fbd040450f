/*
 * Provides a no-argument action that puts the keyboard on the first PIN box. It only does so while
 * the activity's view pager is at index 1.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.utill.extentions.showKeyboard

class ShowPinKeyboardAction(private val binding: LayoutDriverReg2Binding, private val activity: DriverRegActivity) : () -> Unit {
    override fun invoke() {
        showPinKeyboard()
    }

    private fun showPinKeyboard() {
        if (activity.binding.viewPager.currentItem == 1) {
            showKeyboard(binding.input.pin1)
        }
    }
}
