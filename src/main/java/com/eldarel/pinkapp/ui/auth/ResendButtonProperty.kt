/*
 * Exposes the activity's resendCodeButton as a bound mutable property reference. get returns the
 * button, and set assigns the value after a cast to a non-null MaterialButton, so null throws.
 */
package com.eldarel.pinkapp.ui.auth

import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ResendButtonProperty(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "resendCodeButton", "getResendCodeButton()Lcom/google/android/material/button/MaterialButton;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).resendCodeButton }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).resendCodeButton = value as MaterialButton }
}
