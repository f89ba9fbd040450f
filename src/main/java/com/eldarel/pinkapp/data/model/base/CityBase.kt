/*
 * Gson wrapper for a response holding a "cities" list of City entries, with its response_message
 * text and boolean status flag.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.general.City

data class CityBase(
    @SerializedName("cities")
    val cities: List<City>,
    @SerializedName("response_message")
    val responseMessage: String,
    @SerializedName("status")
    val status: Boolean
)
