/*
 * Models an order address that Gson fills from snake_case JSON keys, plus two accessors that build
 * a Google Maps LatLng from its lat and lng.
 */
package com.eldarel.pinkapp.data.model.order

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.general.AddressType

data class Address(
    @SerializedName("address_type")
    val addressType: AddressType,
    @SerializedName("address_type_id")
    val addressTypeId: Int,
    @SerializedName("details")
    val details: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_default")
    var isDefault: Int,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("measured_distance")
    val measuredDistance: String,
    @SerializedName("name")
    val name: String?
)

/**
 * Builds a new LatLng from lat and lng each time the property is read.
 */
val Address.location
    get() = LatLng(lat, lng)

/**
 * Without JvmName, this function and the property getter would both compile to
 * getLocation(Address) and clash; this returns the same value as the property.
 */
@JvmName("locationOf")
fun Address.getLocation(): LatLng = location
