/*
 * Targets the same resendCodeButton field as ResendButtonProperty, in the same way. get reads it,
 * and set assigns through a MaterialButton cast that rejects null.
 */
package com.eldarel.pinkapp.ui.auth

import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ResendButtonTimerProperty(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "resendCodeButton", "getResendCodeButton()Lcom/google/android/material/button/MaterialButton;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).resendCodeButton }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).resendCodeButton = value as MaterialButton }
}
