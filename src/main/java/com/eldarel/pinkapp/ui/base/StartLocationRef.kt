/*
 * Binds MapActivity's startLocation to a mutable property reference, with get and set acting on
 * the activity's field.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StartLocationRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "startLocation", "getStartLocation()Lcom/google/android/gms/maps/model/LatLng;", 0) {
    override fun get(): Any? {
        return activity.startLocation
    }

    override fun set(value: Any?) {
        // Accepts a LatLng or null (clearing startLocation); any other type throws
        // ClassCastException.
        activity.startLocation = value as LatLng?
    }
}
