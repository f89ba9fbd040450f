/*
 * Updates the address from the map's camera center after the camera settles. It does this only
 * while canGetAddress is true and the activity is on one of four ride or driver steps.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.utill.extentions.visible

class CameraIdleAction(private val listener: CameraIdleListener) : () -> Unit {
    override fun invoke() {
        if (listener.activity.canGetAddress) {
            when (listener.activity.currentStep) {
                // On these steps the progress view appears before setTheLocation receives the
                // camera target. Every other step leaves the screen unchanged.
                MapActivity.STEPS.RIDE_STEP_1, MapActivity.STEPS.RIDE_STEP_2, MapActivity.STEPS.DRIVER_STEP_1, MapActivity.STEPS.DRIVER_STEP_2 -> {
                    listener.activity.binding.progressLoc.visible()
                    listener.activity.setTheLocation(listener.activity.mMap.cameraPosition.target)
                }
                else -> {
                    //no ops
                }

            }

        }
    }
}
