/*
 * View animation helpers that slide views in from below, slide them out downward, or toggle them
 * with a top slide transition. slideUp and slideDown offset the view by its own height, so they
 * need a laid-out view. toggleUp animates a plain visibility change through the parent's
 * transition.
 */
package com.eldarel.pinkapp.utill.extentions

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

fun View.slideUp(duration: Int = 450) {
    visible()
    // Wait for layout when the height is not yet known
    if (height > 0) slide(duration) else post { slide(duration) }
}

/**
 * Starts one full height below the final position and settles at zero; the overshoot interpolator
 * briefly passes the end before settling.
 */
private fun View.slide(duration: Int) {
    val animation = TranslateAnimation(0.0f, 0.0f, height.toFloat(), 0.0f)
    animation.duration = duration.toLong()
    animation.interpolator = AnticipateOvershootInterpolator()
    startAnimation(animation)
}

/**
 * The offset comes from the current height, so a view not yet laid out moves 0 px but still ends
 * gone.
 */
fun View.slideDown(duration: Int = 200,onEnd: () -> Unit) {
    val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, height.toFloat())
    animation.duration = duration.toLong()
    animation.interpolator = LinearInterpolator()
    animation.setAnimationListener(object: Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        // The view is hidden only after the slide completes, then onEnd runs.
        override fun onAnimationEnd(animation: Animation?) {
            gone()
            onEnd()
        }
    })
    startAnimation(animation)
}

fun View.toggleUp(show: Boolean, parent: ViewGroup) {
    val transition: Transition = Slide(Gravity.TOP)
    transition.duration = 300
    transition.addTarget(this)
    // Must come before the visibility change so the transition captures the start and end states.
    TransitionManager.beginDelayedTransition(parent, transition)
    visibility = if (show) View.VISIBLE else View.GONE
}
