package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StartMarkerRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "startMarker", "getStartMarker()Lcom/google/android/gms/maps/model/Marker;", 0) {
    override fun get(): Any? {
        return activity.startMarker
    }

    /**
     * Accepts a Marker or null (clearing startMarker); any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        activity.startMarker = value as Marker?
    }
}
