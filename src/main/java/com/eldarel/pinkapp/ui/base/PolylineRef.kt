/*
 * Binds MapActivity's polyline to a mutable property reference, with get and set reading and
 * writing the activity's field.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Polyline
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PolylineRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "polyline", "getPolyline()Lcom/google/android/gms/maps/model/Polyline;", 0) {
    override fun get(): Any? {
        return activity.polyline
    }

    override fun set(value: Any?) {
        // Null or a non-Polyline value makes this cast throw.
        activity.polyline = value as Polyline
    }
}
