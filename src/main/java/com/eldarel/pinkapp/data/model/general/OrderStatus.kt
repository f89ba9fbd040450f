package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class OrderStatus(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("d_name")
    val dName: String,
    @SerializedName("color_hex")
    val colorHex: String
)
