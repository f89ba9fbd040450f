package com.eldarel.pinkapp.data.model.geocode

import com.google.gson.annotations.SerializedName

data class GeocoderResultsBase(
    @SerializedName("results")
    val results: List<GeocodeResult>
)

data class GeocodeResult(
    @SerializedName("formatted_address")
    val formattedAddress: String
)
