package com.eldarel.pinkapp.ui.chat

import android.app.Dialog
import com.eldarel.pinkapp.databinding.DialogBillBinding
import com.eldarel.pinkapp.utill.extentions.isWhole
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.round
import com.eldarel.pinkapp.utill.withCurrency

internal class InvoiceValueChangeAction(
    private val binding: DialogBillBinding,
    private val activity: ChatActivity,
    private val dialog: Dialog
) : (String) -> Unit {
    override fun invoke(value: String) {
        log(value)
        if (value.toFloatOrNull() != null) {
            // Each edit that reads as a number recomputes both labels and stores them in
            // invoiceTxt and totalTxt.
            activity.invoiceTxt = value.withCurrency()
            binding.invoicePriceTxt.setText(activity.invoiceTxt)
            val total = value.toFloat() + activity.order.distanceCost.toFloat()
            // A total for which isWhole holds goes through toInt(), e.g. 12.5 + 7.5 = 20.0 shows
            // as "20".
            activity.totalTxt = if (isWhole(total)) total.toInt().toString().withCurrency() else round(total).withCurrency()
            binding.totalPriceTxt.setText(activity.totalTxt)
        } else {
            // A blank value, or one that is no number yet (such as "."), shows a zero invoice and
            // the order's own totalPrice, and leaves invoiceTxt and totalTxt unchanged.
            binding.invoicePriceTxt.setText("0.0".withCurrency())
            binding.totalPriceTxt.setText(activity.order.totalPrice.withCurrency())
        }
    }
}
