/*
 * Binds MapActivity's countDownTimer to a mutable property reference, so get and set read and
 * write the activity's field directly.
 */
package com.eldarel.pinkapp.ui.base

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CountDownTimerRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
    override fun get(): Any? {
        return activity.countDownTimer
    }

    override fun set(value: Any?) {
        // Null or any other type makes this cast throw.
        activity.countDownTimer = value as CountDownTimer
    }
}
