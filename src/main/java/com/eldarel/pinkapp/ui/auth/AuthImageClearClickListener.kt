/*
 * Click handler for the fourth registration layout: it calls visible() on authImageThumbnail and
 * gone() on authImageSection, then sets the activity's authorization_image to null.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

class AuthImageClearClickListener(
    private val binding: LayoutDriverReg4Binding,
    private val activity: DriverRegActivity,
): View.OnClickListener {
    override fun onClick(view: View) {
        binding.authImageThumbnail.visible()
        binding.authImageSection.gone()
        activity.authorization_image = null
    }
}
