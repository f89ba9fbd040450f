/*
 * Caps the driver mobile field's length through setMaxLength, choosing the cap from the first
 * digit typed.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.utill.extentions.setMaxLength

class DriverMobileLengthLimiter (private val binding: LayoutDriverReg1Binding) : (String) -> Unit {
    /**
     * Only the one-character state is acted on, so deleting back to a single digit chooses the cap
     * again, e.g. "5" gives 9.
     */
    override fun invoke(input: String) {
        // The first typed digit sets the length cap. A leading 0 allows 10 digits, and any other
        // digit allows 9.
        if(input.length==1){
            if(input.toInt() == 0){
                binding.inputMobile?.editText?.setMaxLength(10)
            }else{
                binding.inputMobile?.editText?.setMaxLength(9)
            }
        }
    }

}
