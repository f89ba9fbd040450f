/*
 * Exposes RegisterActivity's resendCodeButton as a mutable property reference bound to one
 * activity, giving get and set access to the MaterialButton.
 */
package com.eldarel.pinkapp.ui.auth

import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ResendCodeButtonRef(activity: RegisterActivity) : MutablePropertyReference0Impl(
    activity,
    RegisterActivity::class.java,
    "resendCodeButton",
    "getResendCodeButton()Lcom/google/android/material/button/MaterialButton;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as RegisterActivity).resendCodeButton
    }

    /**
     * The value is cast to a non-null MaterialButton, so null throws.
     */
    override fun set(value: Any?) {
       (this.receiver as RegisterActivity).resendCodeButton = value as MaterialButton
    }

}
