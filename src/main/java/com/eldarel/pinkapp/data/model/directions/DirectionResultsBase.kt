package com.eldarel.pinkapp.data.model.directions

import com.google.gson.annotations.SerializedName

data class DirectionResultsBase(
    @SerializedName("routes")
    val routes: List<Route>
)
