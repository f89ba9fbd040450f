/*
 * Used as a YoYo animator callback. It hides the content view and shows the step-one button inside
 * a visible scroll view, ignoring the animator argument.
 */
package com.eldarel.pinkapp.ui.base

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

class ShowStepOneCallback(private val binding: ActivityMapBinding) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        binding.content.gone()
        binding.buttonStepOne.visible()
        binding.scrollView.visible()
    }
}
