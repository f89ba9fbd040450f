package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound, writable reference to startMarker; setting anything other than a Marker or null throws
 * ClassCastException.
 */
class StartMarkerRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
        activity,
        MapActivity::class.java,
        "startMarker",
        "getStartMarker()Lcom/google/android/gms/maps/model/Marker;",
        0
    ) {
    override fun get(): Any? = (this.receiver as MapActivity).startMarker
    override fun set(value: Any?) {
        (this.receiver as MapActivity).startMarker = value as Marker?
    }
}
