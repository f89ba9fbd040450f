/*
 * Click handler for the licence image. It shows driverImageThumbnail, hides driverImageSection and
 * sets the activity's license_image field to null, dropping whatever image was chosen before.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

// Removes the chosen licence image and shows the placeholder again.
class LicenseImageClearClickListener(@JvmField
        val binding: LayoutDriverReg4Binding, @JvmField
        val activity: DriverRegActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.driverImageThumbnail.visible()
        binding.driverImageSection.gone()
        // Repeat clicks leave the same state: thumbnail visible, section gone and license_image
        // null.
        activity.license_image = null
    }
}
