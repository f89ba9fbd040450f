/*
 * Click handler that returns the insurance preview to its placeholder state. It also clears the
 * insurance_image field that DriverRegActivity uses to hold the chosen image, so no earlier choice
 * remains there.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

// Removes the chosen insurance image and shows the placeholder again.
class InsuranceImageClearClickListener(@JvmField
        val binding: LayoutDriverReg4Binding, @JvmField
        val activity: DriverRegActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.insuranceThumbnail.visible()
        binding.insuranceImageSection.gone()
        // Every click ends the same way: insuranceThumbnail visible, insuranceImageSection gone,
        // insurance_image null.
        activity.insurance_image = null
    }
}
