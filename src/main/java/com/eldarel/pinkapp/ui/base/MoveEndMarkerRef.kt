/*
 * Binds MapActivity's endMarker to a mutable property reference whose get and set use the
 * activity's field directly.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MoveEndMarkerRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "endMarker", "getEndMarker()Lcom/google/android/gms/maps/model/Marker;", 0) {
    override fun get(): Any? {
        return activity.endMarker
    }

    override fun set(value: Any?) {
        // Only a non-null Marker passes this cast; anything else throws.
        activity.endMarker = value as Marker
    }
}
