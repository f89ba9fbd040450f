/*
 * Wraps RegisterActivity's codeInput property as a mutable property reference bound to one
 * activity, so callers read and assign the EditText through get and set.
 */
package com.eldarel.pinkapp.ui.auth

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0Impl

class CodeInputRef (activity: RegisterActivity) : MutablePropertyReference0Impl(
    activity,
    RegisterActivity::class.java,
    "codeInput",
    "getCodeInput()Landroid/widget/EditText;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as RegisterActivity).codeInput
    }

    /**
     * The value is cast to a non-null EditText, so passing null throws.
     */
    override fun set(value: Any?) {
        (this.receiver as RegisterActivity).codeInput = value as EditText
    }

}
