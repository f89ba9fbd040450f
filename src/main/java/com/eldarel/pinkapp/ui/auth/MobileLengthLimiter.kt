/*
 * Caps the mobile field's length according to the first character typed: 10 when it is 0 (as in
 * 05...), otherwise 9.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutReg1Binding
import com.eldarel.pinkapp.utill.extentions.setMaxLength

class MobileLengthLimiter(  private val binding: LayoutReg1Binding) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only a one-character string changes the limit, so later keystrokes leave it as set.
        if (it.length==1){
            if(it.toInt() == 0){
                binding.inputMobile?.editText?.setMaxLength(10)
            }
            else{
                binding.inputMobile?.editText?.setMaxLength(9)
            }
        }
    }
}
