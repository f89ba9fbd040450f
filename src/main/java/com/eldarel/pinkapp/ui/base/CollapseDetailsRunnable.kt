/*
 * Collapses the details panel on the map screen. It hides the details content, relabels the toggle
 * to offer showing details, and turns map zoom controls and both my-location buttons back on.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

class CollapseDetailsRunnable(
    private val binding: ActivityMapBinding,
    private val activity: MapActivity
) : Runnable {
    override fun run() {
        binding.detailsContent.gone()
        binding.detailsLbl.text = activity.getString(R.string.show_details)
        // ExpandDetailsRunnable turns these controls off, so running the two in turn keeps the map
        // controls matched to the panel state.
        activity.mMap.uiSettings.isZoomControlsEnabled = true
        activity.binding.myLocationButton.visible()
        activity.binding.myLocation2Button.visible()
    }
}
