/*
 * Runnable that makes the binding's visaViewDefault view visible each time run is called.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.visible

internal class VisaViewVisibleRunnable(private val binding: ActivityMapBinding) : Runnable {
    override fun run() {
        binding.visaViewDefault.visible()
    }
}
