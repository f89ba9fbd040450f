package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StartMarkerRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "startMarker", "getStartMarker()Lcom/google/android/gms/maps/model/Marker;", 0) {
    override fun get(): Any? {
        return (activity).startMarker
    }

    /**
     * Requires a Marker; null or any other type throws before startMarker changes.
     */
    override fun set(value: Any?) {
        (activity).startMarker = value as Marker
    }
}
