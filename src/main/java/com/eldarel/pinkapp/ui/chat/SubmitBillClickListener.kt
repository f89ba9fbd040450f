/*
 * Click listener that validates the bill dialog and sends the invoice: it needs a non-blank value
 * and then a picked invoiceImage, showing an error alert on the dialog for the first one missing.
 * Only with both does it send the value and compressed image for the activity's order through
 * orderViewModel.
 */
package com.eldarel.pinkapp.ui.chat

import android.app.Dialog
import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.DialogBillBinding
import com.eldarel.pinkapp.utill.extentions.showErrorAlert
import com.eldarel.pinkapp.utill.helpers.FileHelper

internal class SubmitBillClickListener(
    private val binding: DialogBillBinding,
    private val activity: ChatActivity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The value is checked before the image, so with both missing only the value error shows.
        if (binding.inputValue.text.isNullOrBlank()) {
            dialog.showErrorAlert(
                "${activity.getString(R.string.field)} ${
                    activity.getString(R.string.bill_value)
                } ${activity.getString(R.string.req)}"
            )
        } else if (activity.invoiceImage == null) {
            dialog.showErrorAlert(
                activity.getString(R.string.add_bill)
            )
        } else {
            // The dialog closes before sending, so a failure below never leaves it open; the user is
            // told of it instead.
            dialog.dismiss()
            // Any exception from compressing or sending, including a null compressed image hitting
            // !!, is caught and shown as the img_up_fail alert on the activity.
            try {
                activity.orderViewModel.sendInvoice(
                    orderID = activity.order.id,
                    price = binding.inputValue.text.toString(),
                    invoice = FileHelper.getCompressedImage(activity.invoiceImage!!, activity)!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
                activity.showErrorAlert(activity.getString(R.string.img_up_fail))
            }
        }
    }
}
