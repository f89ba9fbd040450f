/*
 * Exposes RegisterActivity's countDownTimer as a mutable property reference bound to one activity,
 * reading and writing the timer through that receiver.
 */
package com.eldarel.pinkapp.ui.auth

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class StepThreeCountDownRef(activity: RegisterActivity) : MutablePropertyReference0Impl(
    activity,
    RegisterActivity::class.java,
    "countDownTimer",
    "getCountDownTimer()Landroid/os/CountDownTimer;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as RegisterActivity).countDownTimer

    }

    /**
     * The value is cast to a nullable timer, so null may be stored.
     */
    override fun set(value: Any?) {
        (this.receiver as RegisterActivity).countDownTimer = value as CountDownTimer?
    }
}
