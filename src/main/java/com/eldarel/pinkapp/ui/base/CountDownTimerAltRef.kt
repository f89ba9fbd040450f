/*
 * Bound mutable reference to MapActivity.countDownTimer; its get and set read and write that field
 * directly.
 */
package com.eldarel.pinkapp.ui.base

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Describes the same countDownTimer as CountDownTimerRef; setting through either replaces the one
 * shared field.
 */
internal class CountDownTimerAltRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
    override fun get(): Any? {
        return activity.countDownTimer
    }

    override fun set(value: Any?) {
        // The cast throws on null or on any value that is not a CountDownTimer.
        activity.countDownTimer = value as CountDownTimer
    }
}
