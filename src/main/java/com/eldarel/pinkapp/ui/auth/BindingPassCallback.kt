/*
 * Defines a callback that receives view bindings for three layouts, with one method per binding
 * type.
 */
package com.eldarel.pinkapp.ui.auth

import com.eldarel.pinkapp.databinding.LayoutDriverReg2Binding
import com.eldarel.pinkapp.databinding.LayoutPassword1Binding
import com.eldarel.pinkapp.databinding.LayoutPassword3Binding

interface BindingPassCallback {
    fun onBindOne(binding: LayoutPassword1Binding)
    /**
     * This slot takes the second driver registration layout's binding type.
     */
    fun onBindTwo(binding: LayoutDriverReg2Binding)
    fun onBindThree(binding: LayoutPassword3Binding)
}
