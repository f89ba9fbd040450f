/*
 * Exposes the activity's mobileInput TextInputLayout as a bound mutable property reference. get
 * returns the layout, and set assigns the value after a non-null cast, so passing null throws.
 */
package com.eldarel.pinkapp.ui.auth

import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MobileInputReference(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "mobileInput", "getMobileInput()Lcom/google/android/material/textfield/TextInputLayout;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).mobileInput }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).mobileInput = value as TextInputLayout }
}
