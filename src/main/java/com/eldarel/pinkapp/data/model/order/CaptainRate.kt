/*
 * Holds one rating record tied to an order id, filled by Gson from snake_case JSON; orderInfo is
 * typed Any, so Gson gives it a generic map, list, string or number.
 */
package com.eldarel.pinkapp.data.model.order

import com.google.gson.annotations.SerializedName

data class CaptainRate(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("notes")
    val notes: String,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("order_info")
    val orderInfo: Any,
    @SerializedName("rate")
    val rate: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
