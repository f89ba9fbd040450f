package com.eldarel.pinkapp.ui.auth

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

// Stores the picked location into the caller's captured lat/lng holders.
class LatLngCapture(
    private val lat: Ref.DoubleRef,
    private val lng: Ref.DoubleRef
) : (LatLng) -> Unit {
    /**
     * Each call overwrites both refs, so only the latest pick survives.
     */
    override fun invoke(it: LatLng) {
        lat.element = it.latitude
        lng.element = it.longitude
    }
}
