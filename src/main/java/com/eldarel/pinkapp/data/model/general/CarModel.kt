/*
 * A car model as Gson reads it, made of a numeric id and a name.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class CarModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
