/*
 * A car type whose car_models array Gson parses into a list of CarModel entries.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class CarType(
    @SerializedName("car_models")
    val carModels: List<CarModel>,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
