/*
 * Reads and writes the bound MapActivity's countDownTimer, the same field used by
 * BackPressedTimerRef and StartTimerRef. A write through any of the three is visible to the
 * others.
 */
package com.eldarel.pinkapp.ui.base

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class DestroyTimerRef(activity: MapActivity) :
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
