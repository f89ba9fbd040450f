package com.eldarel.pinkapp.data.model.general

import com.eldarel.pinkapp.data.model.order.Order
import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("order")
    val order: Order,
    @SerializedName("rate")
    val rate: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("notes")
    val notes: String?
)
