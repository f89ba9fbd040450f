/*
 * Serves as a YoYo animator callback. When called, it hides the scroll view with gone() and
 * ignores the animator it receives.
 */
package com.eldarel.pinkapp.ui.base

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.gone

class HideScrollViewCallback(private val binding: ActivityMapBinding) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        binding.scrollView.gone()
    }
}
