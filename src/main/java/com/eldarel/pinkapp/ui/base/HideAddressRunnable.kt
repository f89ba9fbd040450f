/*
 * Hides the address view of the map screen with gone() when run.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.gone

class HideAddressRunnable(private val binding: ActivityMapBinding) : Runnable {
    override fun run() {
        binding.addressView.gone()
    }
}
