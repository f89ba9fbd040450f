// Stand-in for Google Maps' LatLng (play-services-maps, which needs Google Play services): a point in
// degrees, with the public fields and constructor android-maps-utils' PolyUtil uses.
package com.google.android.gms.maps.model

/**
 * Values are kept as given, unlike Google Maps' LatLng, which clamps latitude to -90..90 and wraps
 * longitude into -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
