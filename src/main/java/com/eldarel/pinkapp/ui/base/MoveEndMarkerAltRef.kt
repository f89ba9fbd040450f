/*
 * Bound mutable reference whose get returns activity.endMarker untyped and whose set stores a
 * value cast to Marker.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same property as MoveEndMarkerRef; both read and write the one endMarker field on activity.
 */
internal class MoveEndMarkerAltRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "endMarker", "getEndMarker()Lcom/google/android/gms/maps/model/Marker;", 0) {
    override fun get(): Any? {
        return activity.endMarker
    }

    override fun set(value: Any?) {
        // A null or non-Marker value throws at the cast, before endMarker is written.
        activity.endMarker = value as Marker
    }
}
