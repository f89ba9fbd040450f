/*
 * Exposes RegisterActivity's countDownTimer as a mutable property reference bound to one activity
 * instance, reading and writing the field through that receiver.
 */
package com.eldarel.pinkapp.ui.auth

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class DestroyCountDownRef(activity: RegisterActivity) : MutablePropertyReference0Impl(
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
     * The cast is to a nullable timer, so null can be stored to clear it.
     */
    override fun set(value: Any?) {
        (this.receiver as RegisterActivity).countDownTimer = value as CountDownTimer?
    }
}
