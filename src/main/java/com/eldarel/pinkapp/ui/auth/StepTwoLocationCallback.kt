/*
 * Copies a LatLng's latitude and longitude into two shared DoubleRef holders, so any code holding
 * the same refs sees the latest position.
 */
package com.eldarel.pinkapp.ui.auth

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

class StepTwoLocationCallback(private val lat: Ref.DoubleRef,private val lng: Ref.DoubleRef) : (LatLng) -> Unit {
    override fun invoke(it: LatLng) {
        lat.element = it.latitude
        lng.element = it.longitude
    }
}
