/*
 * Click handler for the delivery type field: it asks the activity's showTypeSheet for a value,
 * stores it in selectedDeliveryType, and then shows that value in the field in blueGery with the
 * bold font.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.utill.extentions.color

class DeliveryTypeClickListener(
    private val binding: LayoutDriverReg1Binding,
    private val activity: DriverRegActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showTypeSheet {
            activity.selectedDeliveryType = it
            binding.deliveryType.text = activity.selectedDeliveryType
            binding.deliveryType.setTextColor(activity.resources.color(R.color.blueGery))
            binding.deliveryType.typeface = activity.boldFont
        }
    }
}
