/*
 * Wraps the Locus library to get the device position as a LatLng, either once through
 * getMyLocation or continuously through getLocationUpdates. Each Locus result carries a location
 * or an error. A location is passed to the caller's lambda. An error shows a failure toast, unless
 * the user declined the settings change, in which case the same request is made once more. Every
 * error kind is then logged. The secondary constructor stores a fragment, which only
 * getLocationUpdates uses.
 */
package com.eldarel.pinkapp.utill.gps

import android.content.Context
import androidx.fragment.app.Fragment
import com.birjuvachhani.locus.Locus
import com.birjuvachhani.locus.isDenied
import com.birjuvachhani.locus.isFatal
import com.birjuvachhani.locus.isPermanentlyDenied
import com.birjuvachhani.locus.isSettingsDenied
import com.birjuvachhani.locus.isSettingsResolutionFailed
import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.utill.extentions.getLatLng
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.toast

class LocationProvider (private var context: Context) {

    /**
     * This is assigned only by the secondary constructor; because it is lateinit, reading it
     * otherwise throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment

    constructor(context: Context, fragment: Fragment) : this(context) {
        this.fragment = fragment

    }

    fun getMyLocation(onResult: (LatLng) -> Unit) {


        Locus.getCurrentLocation(this.context) { result ->
            result.location?.let {
                onResult(it.getLatLng())

                log(it.getLatLng().toString())
            }

            result.error?.let {
                // When the user declined the settings change, the request is retried once with no
                // toast. The retry ignores its own error, so a second failure passes silently.
                if (isSettingsDenied(it))
                    Locus.getCurrentLocation(context) { result ->
                        result.location?.let { onResult(it.getLatLng())

                            log(it.getLatLng().toString())
                        }
                    }
                else context.getString(R.string.loc_fail).toast(context)

                // This block only logs. The first matching check wins, and the toast has already
                // been shown above for every kind except a denied settings change.
                when {
                    isDenied(it) -> {
                        log(" Permission denied ")
                    }
                    isPermanentlyDenied(it) -> {

                        log(" Permission is permanently denied ")
                    }
                    isFatal(it) -> {
                        log(" Something else went wrong! ")
                    }
                    isSettingsDenied(it) -> {
                        log(" Settings resolution denied by the user ")

                    }
                    isSettingsResolutionFailed(it) -> {
                        log(" Settings resolution failed! ")

                    }
                }
            }
        }
    }


    // Needs the constructor that takes a fragment.
    fun getLocationUpdates(onResult: (LatLng) -> Unit) {
        // Updates keep arriving, so onResult can run many times for one call.
        Locus.startLocationUpdates(fragment) { result ->
            result.location?.let {
                onResult(it.getLatLng())
            }

            result.error?.let {
                if (isSettingsDenied(it))
                    // This is the same single retry as in getMyLocation. The nested request adds
                    // another listener, and its errors are dropped.
                    Locus.startLocationUpdates(fragment) { result ->
                        result.location?.let {
                            onResult(it.getLatLng())
                            log(it.getLatLng().toString())
                        }
                    }
                else context.getString(R.string.loc_fail).toast(context)

                when {
                    isDenied(it) -> {
                        log(" Permission denied ")
                    }
                    isPermanentlyDenied(it) -> {

                        log(" Permission is permanently denied ")
                    }
                    isFatal(it) -> {
                        log(" Something else went wrong! ")
                    }
                    isSettingsDenied(it) -> {
                        log(" Settings resolution denied by the user ")

                    }
                    isSettingsResolutionFailed(it) -> {
                        log(" Settings resolution failed! ")

                    }
                }
            }
        }
    }
}
