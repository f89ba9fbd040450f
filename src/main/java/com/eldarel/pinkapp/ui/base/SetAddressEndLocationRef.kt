/*
 * Exposes the bound MapActivity's endLocation as a mutable property reference. Code holding it can
 * read the chosen end point or set a new LatLng or null.
 */
package com.eldarel.pinkapp.ui.base

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SetAddressEndLocationRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "endLocation",
    "getEndLocation()Lcom/google/android/gms/maps/model/LatLng;",
    0
) {
    override fun get(): Any? = (this.receiver as MapActivity).endLocation
    override fun set(value: Any?) {
        (this.receiver as MapActivity).endLocation = value as LatLng?
    }
}
