/*
 * Expands the details panel on the map screen. It shows the details content, relabels the toggle
 * to offer hiding details, and turns off zoom controls and both my-location buttons.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

class ExpandDetailsRunnable(
    private val binding: ActivityMapBinding,
    private val activity: MapActivity
) : Runnable {
    override fun run() {
        binding.detailsContent.visible()
        binding.detailsLbl.text = activity.getString(R.string.hide_details)
        // These controls are turned off only here and turned back on only in
        // CollapseDetailsRunnable.
        activity.mMap.uiSettings.isZoomControlsEnabled = false
        activity.binding.myLocationButton.gone()
        activity.binding.myLocation2Button.gone()
    }
}
