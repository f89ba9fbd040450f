/*
 * Makes the address view of the map screen visible when run.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.visible

class ShowAddressRunnable(private val binding: ActivityMapBinding) : Runnable {
    override fun run() {
        binding.addressView.visible()
    }
}
