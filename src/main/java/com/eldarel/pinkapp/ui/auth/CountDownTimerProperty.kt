/*
 * Exposes the activity's countDownTimer as a bound mutable property reference. get returns the
 * current timer, and set stores the value after a cast to CountDownTimer, which throws on null.
 */
package com.eldarel.pinkapp.ui.auth

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CountDownTimerProperty(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).countDownTimer }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).countDownTimer = value as CountDownTimer }
}
