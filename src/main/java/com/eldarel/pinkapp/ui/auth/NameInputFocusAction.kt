/*
 * Shows the keyboard on the name input's edit text, only while the registration pager is on page
 * 0; a null editText does nothing.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.utill.extentions.showKeyboard

class NameInputFocusAction(
    private val binding: LayoutDriverReg1Binding,
    private val activity: DriverRegActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.binding.viewPager.currentItem == 0) {
            binding.inputName.editText?.showKeyboard()
        }
    }
}
