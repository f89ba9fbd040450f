/*
 * Opens a list sheet over the activity's carTypes. When an item is picked, its index is stored in
 * carTypeIndex and the type's name is shown on carTypeTxv in bold blueGery text. Unlike the
 * car-name picker, it needs no earlier choice.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.ui.general.ListSheet
import com.eldarel.pinkapp.utill.extentions.color

class CarTypeClickListener(private val binding: LayoutDriverReg3Binding,
                           private val activity: DriverRegActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        ListSheet(activity.carTypeIndex, activity.getString(R.string.car_type),activity.carTypes
        ) { selectedIndex ->
            activity.carTypeIndex = selectedIndex
            binding.carTypeTxv.text = activity.carTypes[activity.carTypeIndex]
            binding.carTypeTxv.setTextColor(color(activity.resources,R.color.blueGery))
            binding.carTypeTxv.typeface = activity.boldFont
        }.show(activity.supportFragmentManager,"")

    }
}
