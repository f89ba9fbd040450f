/*
 * Exposes the activity's passInput field as a bound mutable property reference. get reads the
 * field, and set writes a value cast to a non-null EditText.
 */
package com.eldarel.pinkapp.ui.auth

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PassInputReference(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "passInput", "getPassInput()Landroid/widget/EditText;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).passInput }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).passInput = value as EditText }
}
