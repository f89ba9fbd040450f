/*
 * Exposes the activity's resendCodeButton as a Kotlin mutable property reference whose get and set
 * reach the field through the receiver passed to the constructor.
 */
package com.eldarel.pinkapp.ui.auth

import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ResendCodeButtonReference(activity: DriverRegActivity?) :
    MutablePropertyReference0Impl(
        activity, DriverRegActivity::class.java, "resendCodeButton",
        "getResendCodeButton()Lcom/google/android/material/button/MaterialButton;", 0
    ) {
    public override fun get(): Any? {
        return (this.receiver as DriverRegActivity).resendCodeButton
    }

    /**
     * A value that is not a MaterialButton, including null, fails the cast and throws before
     * anything is stored.
     */
    public override fun set(value: Any?) {
        (this.receiver as DriverRegActivity).resendCodeButton = value as MaterialButton
    }
}
