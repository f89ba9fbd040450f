/*
 * Binds MapActivity's endLocation to a mutable property reference whose get and set act on the
 * activity's field.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MoveEndLocationRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "endLocation", "getEndLocation()Lcom/google/android/gms/maps/model/LatLng;", 0) {
    override fun get(): Any? {
        return activity.endLocation
    }

    override fun set(value: Any?) {
        // Unlike EndLocationRef, null cannot clear endLocation here, because the non-null cast
        // throws.
        activity.endLocation = value as LatLng
    }
}
