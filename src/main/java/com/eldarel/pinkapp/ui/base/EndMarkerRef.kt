/*
 * Exposes the bound MapActivity's endMarker as a mutable property reference. get returns the
 * current marker, and set replaces it or clears it with null.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.MutablePropertyReference0Impl

class EndMarkerRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "endMarker",
    "getEndMarker()Lcom/google/android/gms/maps/model/Marker;",
    0
) {
    override fun get(): Any? = (this.receiver as MapActivity).endMarker
    override fun set(value: Any?) {
        (this.receiver as MapActivity).endMarker = value as Marker?
    }
}
