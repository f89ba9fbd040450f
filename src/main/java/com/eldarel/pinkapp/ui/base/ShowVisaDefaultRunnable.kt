/*
 * Makes the default Visa view visible when run.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.visible

class ShowVisaDefaultRunnable(private val binding: ActivityMapBinding) : Runnable {
    override fun run() {
        binding.visaViewDefault.visible()
    }
}
