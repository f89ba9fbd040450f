/*
 * Gson-mapped id and name pair describing one car model.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName

data class CarModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
