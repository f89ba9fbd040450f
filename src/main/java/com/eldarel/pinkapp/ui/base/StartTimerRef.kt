/*
 * Reads and writes the bound MapActivity's countDownTimer. This is the same field that
 * BackPressedTimerRef and DestroyTimerRef use.
 */
package com.eldarel.pinkapp.ui.base

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartTimerRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "countDownTimer",
    "getCountDownTimer()Landroid/os/CountDownTimer;",
    0
) {
    override fun get(): Any? = (this.receiver as MapActivity).countDownTimer
    override fun set(value: Any?) {
        (this.receiver as MapActivity).countDownTimer = value as CountDownTimer?
    }
}
