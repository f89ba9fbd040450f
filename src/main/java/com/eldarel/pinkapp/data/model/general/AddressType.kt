/*
 * Holds one address type that Gson reads from JSON, with its icon and image kept as plain strings.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class AddressType(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String
)
