/*
 * Makes the payment methods view visible when run.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.visible

class ShowPayMethodsRunnable(private val binding: ActivityMapBinding) : Runnable {
    override fun run() {
        binding.payMethods.visible()
    }
}
