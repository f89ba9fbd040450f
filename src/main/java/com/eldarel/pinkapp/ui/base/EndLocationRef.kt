package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EndLocationRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "endLocation", "getEndLocation()Lcom/google/android/gms/maps/model/LatLng;", 0) {
    override fun get(): Any? {
        return (activity).endLocation
    }

    /**
     * A null value fails the cast and throws, so the property cannot be cleared here.
     */
    override fun set(value: Any?) {
        (activity).endLocation = value as LatLng
    }
}
