/*
 * Animation callback that makes the map screen's content view visible whenever YoYo invokes it,
 * and changes nothing else.
 */
package com.eldarel.pinkapp.ui.base

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.visible

class StartNextStepCallback(private val binding: ActivityMapBinding) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        binding.content.visible()
    }
}
