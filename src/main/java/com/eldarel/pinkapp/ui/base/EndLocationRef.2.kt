package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound, writable reference to endLocation; get and set always go through the given activity.
 */
class EndLocationRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "endLocation",
    "getEndLocation()Lcom/google/android/gms/maps/model/LatLng;",
    0
) {
    override fun get(): Any? = (this.receiver as MapActivity).endLocation
    override fun set(value: Any?) {
        (this.receiver as MapActivity).endLocation = value as LatLng?
    }
}
