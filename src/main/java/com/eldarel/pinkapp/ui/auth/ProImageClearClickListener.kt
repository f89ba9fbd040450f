/*
 * Click handler for the fourth registration layout: it calls visible() on proImageThumbnail and
 * gone() on proImageSection, then sets the activity's image to null.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.databinding.LayoutDriverReg4Binding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

class ProImageClearClickListener(
    private val binding: LayoutDriverReg4Binding,
    private val activity: DriverRegActivity,
): View.OnClickListener {
    override fun onClick(view: View) {
        binding.proImageThumbnail.visible()
        binding.proImageSection.gone()
        activity.image = null
    }
}
