/*
 * Charges an order through PaymentGateway unless it is cash, dismissing the caller's loading
 * dialog when it skips and when the gateway answers.
 */
package com.eldarel.pinkapp.utill

import android.app.Activity
import android.app.Dialog
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.stub.PaymentGateway
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

/** Takes the order's online payment; onPaid runs only once the gateway reports it paid. */
class PaymentController(private val activity: Activity, private val loading: Dialog, private val order: Order) {

    fun initPayment(onPaid: () -> Unit) {
        // Cash (payment type 1) is never paid online.
        if (order.paymentType.id == 1) return loading.dismiss()
        PaymentGateway.pay(order.id, order.totalPrice) { paid ->
            loading.dismiss()
            // A failed payment only shows the not_paid alert; onPaid is not called.
            if (paid) onPaid() else activity.showErrorAlert(activity.getString(R.string.not_paid))
        }
    }
}
