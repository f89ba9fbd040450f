/*
 * Runs as a YoYo animator callback that moves the screen into end-point selection. It first makes
 * sure a start marker sits at startLocation. Then it changes the center pin to the end pin,
 * updates the title and location label for the end point, and gives the saved-address view a white
 * background.
 */
package com.eldarel.pinkapp.ui.base

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.model.MarkerOptions
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.databinding.ActivityMapBinding
import com.eldarel.pinkapp.utill.extentions.bitmapVector
import com.eldarel.pinkapp.utill.extentions.color

class ShowEndPointCallback(
    private val binding: ActivityMapBinding,
    private val activity: MapActivity
) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        // An existing start marker is moved, not replaced, so repeated calls do not stack markers.
        // A new marker with the ic_marker icon is added only while startMarker is null.
        if (activity.startMarker != null) {
            activity.startMarker?.position = activity.startLocation
        } else {
            activity.startMarker = activity.mMap.addMarker(
                MarkerOptions().position(activity.startLocation).icon(
                    bitmapVector(
                        activity, R.drawable.ic_marker
                    )
                )
            )
        }

        binding.markerPic.setImageResource(R.drawable.ic_end_pin)
        binding.title.setText(R.string.set_end_point)
        binding.locationLabel.setText(R.string.end_point)
        binding.savedAddress.setBackgroundColor(color(activity.resources, R.color.white))

        // The placeholder text is written only while no end location is set. An already chosen end
        // location keeps whatever binding.location shows.
        if (activity.endLocation == null) {
            binding.location.text = activity.getString(R.string.yet_to_be_set)
        }

    }
}
