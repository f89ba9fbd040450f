package com.eldarel.pinkapp.ui.auth

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the activity's countDownTimer. The receiver must be a
 * DriverRegActivity.
 */
class CountDownTimerReference(activity: DriverRegActivity?) :
    MutablePropertyReference0Impl(
        activity, DriverRegActivity::class.java, "countDownTimer",
        "getCountDownTimer()Landroid/os/CountDownTimer;", 0
    ) {
    public override operator fun get(): Any? {
        return (this.receiver as DriverRegActivity).countDownTimer
    }

    /**
     * A null value fails the non-null cast and throws.
     */
    public override fun set(value: Any?) {
        (this.receiver as DriverRegActivity).countDownTimer = value as CountDownTimer
    }
}
