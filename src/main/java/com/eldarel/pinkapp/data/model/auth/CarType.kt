/*
 * Gson-mapped id and name pair describing one car type.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName

data class CarType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
