/*
 * Click handler for the fourth registration layout: it calls visible() on idImageThumbnail and
 * gone() on idImageSection, then sets the activity's identity_image to null.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

class IdImageClearClickListener(
    private val binding: LayoutDriverReg4Binding,
    private val activity: DriverRegActivity,
): View.OnClickListener {
    override fun onClick(view: View) {
        binding.idImageThumbnail.visible()
        binding.idImageSection.gone()
        activity.identity_image = null
    }
}
