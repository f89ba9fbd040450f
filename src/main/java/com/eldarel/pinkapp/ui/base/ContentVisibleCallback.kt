/*
 * Animation callback that makes the binding's content view visible whenever YoYo calls it; the
 * animator argument is ignored.
 */
package com.eldarel.pinkapp.ui.base

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.visible

internal class ContentVisibleCallback(private val binding: ActivityMapBinding) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        binding.content.visible()
    }
}
