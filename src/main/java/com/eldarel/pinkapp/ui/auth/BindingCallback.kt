/*
 * Defines a callback that receives the view binding of each of five driver registration layouts,
 * with one method per binding type.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.databinding.LayoutDriverReg5Binding

/**
 * The interface does not fix the order of these calls or how many times each one happens.
 */
interface BindingCallback {
    fun onBindOne(binding: LayoutDriverReg1Binding)
    fun onBindTwo(binding: LayoutDriverReg2Binding)
    fun onBindThree(binding: LayoutDriverReg3Binding)
    fun onBindFour(binding: LayoutDriverReg4Binding)
    fun onBindFive(binding: LayoutDriverReg5Binding)
}
