/*
 * Responds to the map camera going idle by passing a new CameraIdleAction for this activity to
 * withDelay, instead of updating the address directly.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.GoogleMap
import com.eldarel.pinkapp.utill.extentions.withDelay

class CameraIdleListener(val activity: MapActivity) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        CameraIdleAction(this).withDelay()
    }
}
