/*
 * Declares one callback per registration step, each handed that step's layout binding.
 */
package com.eldarel.pinkapp.utill

import com.eldarel.pinkapp.databinding.LayoutReg1Binding
import com.eldarel.pinkapp.databinding.LayoutReg2Binding
import com.eldarel.pinkapp.databinding.LayoutReg3Binding

interface BindingCallback {
    fun onBindStepOne(binding: LayoutReg1Binding)
    fun onBindStepTwo(binding: LayoutReg2Binding)
    fun onBindStepThree(binding: LayoutReg3Binding)
}
