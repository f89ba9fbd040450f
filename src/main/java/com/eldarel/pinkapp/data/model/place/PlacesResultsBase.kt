package com.eldarel.pinkapp.data.model.place

import com.google.gson.annotations.SerializedName

data class PlacesResultsBase(
    @SerializedName("results")
    val results: List<Result>
)

data class Result(
    @SerializedName("name")
    val name: String,
    @SerializedName("formatted_address")
    val formattedAddress: String?,
    @SerializedName("geometry")
    val geometry: Geometry
)

data class Geometry(@SerializedName("location") val location: Location)

data class Location(@SerializedName("lat") val lat: Double, @SerializedName("lng") val lng: Double)
