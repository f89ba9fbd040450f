/*
 * Bound mutable property reference to MapActivity.mMap. get returns the field untyped and set
 * writes it directly. The name and getter signature go to MutablePropertyReference0Impl as the
 * reference's metadata.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.GoogleMap
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GoogleMapRef(private val activity: MapActivity) :
    MutablePropertyReference0Impl(activity, MapActivity::class.java, "mMap", "getMMap()Lcom/google/android/gms/maps/GoogleMap;", 0) {
    override fun get(): Any? {
        return activity.mMap
    }

    /**
     * Casts without a null check, so passing null or a non-map value throws.
     */
    override fun set(value: Any?) {
        activity.mMap = value as GoogleMap
    }
}
