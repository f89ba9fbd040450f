/*
 * Opens a list sheet of car names and writes the picked name back to the activity and to the form.
 * A brand has to be chosen first, because a carBrandIndex of -1 means no brand has been picked
 * yet.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.ui.general.ListSheet
import com.eldarel.pinkapp.utill.extentions.color
import com.eldarel.pinkapp.utill.extentions.showErrorAlert

class CarNameClickListener(private val binding: LayoutDriverReg3Binding,
                           private val activity: DriverRegActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.carBrandIndex == -1) {
            activity.showErrorAlert(activity.getString(R.string.pick_type_first))
            return
        }

        // The sheet gets the current carNameIndex, a title and the names list, and its callback
        // receives the position the user picked.
        ListSheet(activity.carNameIndex,activity.getString(R.string.car_name),activity.carNames
        ) { selectedIndex ->
            activity.carNameIndex = selectedIndex
            // The label is read from carNames at the stored index, so that list must be the one
            // the sheet showed; the bold font and the blueGery colour then replace the placeholder
            // look.
            binding.carName.text = activity.carNames[activity.carNameIndex]
            binding.carName.typeface = activity.boldFont
            binding.carName.setTextColor(color(activity.resources,R.color.blueGery))

        }.show(activity.supportFragmentManager,"")
    }
}
