package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound, writable reference to startLocation; setting anything other than a LatLng or null throws
 * ClassCastException.
 */
class StartLocationRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "startLocation",
    "getStartLocation()Lcom/google/android/gms/maps/model/LatLng;",
    0
) {
    override fun get(): Any? = (this.receiver as MapActivity).startLocation
    override fun set(value: Any?) {
        (this.receiver as MapActivity).startLocation = value as LatLng?
    }
}
