/*
 * Gson model pairing a JSON "id" integer with its "name" string.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
