package com.eldarel.pinkapp.data.model.directions

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("overview_polyline")
    val overviewPolyline: OverviewPolyline,
    @SerializedName("legs")
    val legs: List<Leg>
)

data class OverviewPolyline(@SerializedName("points") val points: String)

data class Leg(
    @SerializedName("distance")
    val distance: Distance,
    @SerializedName("duration")
    val duration: Duration
)

/** value in metres */
data class Distance(@SerializedName("text") val text: String, @SerializedName("value") val value: Int)

data class Duration(@SerializedName("text") val text: String, @SerializedName("value") val value: Int)
