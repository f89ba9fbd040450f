/*
 * Provides a mutable property reference to countDownTimer, bound to the given activity. Both get
 * and set go through the receiver cast to DriverRegActivity.
 */
package com.eldarel.pinkapp.ui.auth

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class CountDownTimerReference(activity: DriverRegActivity?) : MutablePropertyReference0Impl(
    activity,
    DriverRegActivity::class.java,
    "countDownTimer",
    "getCountDownTimer()Landroid/os/CountDownTimer;",
    0
) {
    override fun get(): Any? {
        return (receiver as DriverRegActivity).countDownTimer
    }

    /**
     * The value is cast to a non-null CountDownTimer, so null or any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as DriverRegActivity).countDownTimer = value as CountDownTimer
    }
}
