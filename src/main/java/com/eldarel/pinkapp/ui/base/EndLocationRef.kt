package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EndLocationRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "endLocation", "getEndLocation()Lcom/google/android/gms/maps/model/LatLng;", 0) {
    override fun get(): Any? {
        return activity.endLocation
    }

    /**
     * Accepts a LatLng or null (clearing endLocation); any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        activity.endLocation = value as LatLng?
    }
}
