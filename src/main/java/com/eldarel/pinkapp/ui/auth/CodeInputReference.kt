/*
 * Wraps the activity's codeInput field as a bound mutable property reference. get reads the field
 * and set writes it, and set throws unless given a non-null EditText.
 */
package com.eldarel.pinkapp.ui.auth

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CodeInputReference(activity: ForgotPasswordActivity) : MutablePropertyReference0Impl(activity, ForgotPasswordActivity::class.java, "codeInput", "getCodeInput()Landroid/widget/EditText;", 0) {
    override fun get(): Any? { return (this.receiver as ForgotPasswordActivity).codeInput }
    override fun set(value: Any?) { (this.receiver as ForgotPasswordActivity).codeInput = value as EditText }
}
