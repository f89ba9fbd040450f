/*
 * When clicked, asks the activity's view model to cancel the activity's current order, passing the
 * reason typed into the dialog's input field.
 */
package com.eldarel.pinkapp.ui.base

import android.view.View
import com.eldarel.pinkapp.databinding.DialogCancelBinding

class CancelOrderClickListener(
    private val binding: DialogCancelBinding,
    private val activity: MapActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A blank reason is sent as null.
        activity.viewModel.cancelOrder(
            activity.orderID, if (!binding.inputReason.text.isBlank())
                binding.inputReason.text.toString() else null
        )
    }
}
