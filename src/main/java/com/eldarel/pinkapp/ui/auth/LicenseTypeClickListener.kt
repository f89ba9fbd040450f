/*
 * Opens a LicenseTypeSheet from the first registration layout with the activity's
 * licenseTypesList. On a pick it stores the choice in selectedLicenseType and writes its name into
 * the licenseType field in blueGery with the bold font.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.LayoutDriverReg1Binding
import com.eldarel.pinkapp.ui.general.LicenseTypeSheet
import com.eldarel.pinkapp.utill.extentions.color

class LicenseTypeClickListener(
    private val binding: LayoutDriverReg1Binding,
    private val activity: DriverRegActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The current selectedLicenseType is passed in as license on each click, so the sheet
        // receives the last pick.
        LicenseTypeSheet(
            licenseTypesList = activity.licenseTypesList,
            license = activity.selectedLicenseType,
            onSelect = {
                activity.selectedLicenseType = it
                binding.licenseType.text = activity.selectedLicenseType?.name
                binding.licenseType.setTextColor(activity.resources.color(R.color.blueGery))
                binding.licenseType.typeface = activity.boldFont
            },
        ).show(activity.supportFragmentManager, "")
    }
}
