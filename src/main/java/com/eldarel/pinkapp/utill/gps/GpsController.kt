/*
 * Checks whether the device location settings meet a high-accuracy request and, when the platform
 * says they can be fixed, shows the system dialog asking the user to change them. enableGPS builds
 * the request and acts only when the check fails. The failure status is wrapped in a
 * LocationSettingsResult and passed to onResult, which starts the resolution for
 * RESOLUTION_REQUIRED and otherwise just logs. The user's answer comes back to the activity's
 * onActivityResult under request code 100.
 */
package com.eldarel.pinkapp.utill.gps

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.eldarel.pinkapp.utill.extentions.log

class GpsController(private val activity: Activity) : ResultCallback<LocationSettingsResult> {
    private lateinit var builder: LocationSettingsRequest.Builder
    /**
     * The activity must match this code in onActivityResult to see the outcome of the settings
     * dialog.
     */
    private val REQUEST_CHECK_CODE = 100

    fun enableGPS() {


        // Intervals are in milliseconds: updates every 3 s, never faster than every 1.5 s.
        val locationRequest = LocationRequest()
            .setFastestInterval(1500)
            .setInterval(3000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        LocationServices
            .getSettingsClient(activity)
            .checkLocationSettings(builder.build())
            // Settings that need changes fail the task with the status that can resolve them.
            .addOnFailureListener { e ->
                onResult(LocationSettingsResult((e as? ApiException)?.status ?: Status.RESULT_INTERNAL_ERROR, null))
            }

    }


    override fun onResult(result: LocationSettingsResult) {

        val status = result.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                startResolutionForResult(result.status)
            }
            LocationSettingsStatusCodes.SUCCESS -> {
            }
            else -> log("else")
        }
    }

    private fun startResolutionForResult(status: Status) {
        try {
            log("startResolutionForResult")
            // A SendIntentException is caught and logged, so the dialog simply does not appear and
            // the caller is not told.
            status.startResolutionForResult(activity, REQUEST_CHECK_CODE)
        } catch (th: IntentSender.SendIntentException) {
            log("catch")
        }
    }
}
