/*
 * Runs the countdown during which an order may still be cancelled, writing the remaining seconds
 * into the cancel dialog's timer on each tick and turning cancellation off when time runs out.
 */
package com.eldarel.pinkapp.ui.base

import android.os.CountDownTimer
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.utill.extentions.toast
import java.util.Locale

class CancelCountDownTimer(
    private val activity: MapActivity,
    private val config: ConfigBase,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 5999 ms left gives 5, shown as 00:05.
        val seconds = millisUntilFinished / 1000
        if (activity.cancelDialog != null) {
            activity.cancelDialogBinding.timer.text =
                "00:" + String.format(Locale.US, "%02d", seconds)
        }
    }

    override fun onFinish() {
        // The flag is cleared before the toast and the dismiss, and the toast shows even when no
        // dialog is open.
        activity.cancelAllowed = false
        activity.getString(R.string.cant_cancel).toast(activity)
        if (activity.cancelDialog != null) activity.cancelDialog!!.dismiss()
    }
}
