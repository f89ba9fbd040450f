/*
 * Targets the same countDownTimer field as CountDownTimerProperty, in the same way. get reads the
 * timer, and set assigns it through a non-null CountDownTimer cast, so null throws.
 */
package com.eldarel.pinkapp.ui.auth

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CountDownTimerResetProperty(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).countDownTimer }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).countDownTimer = value as CountDownTimer }
}
