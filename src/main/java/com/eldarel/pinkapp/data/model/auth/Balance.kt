/*
 * Gson-mapped balance entry holding an amount plus admin, captain and tax shares, all as strings,
 * with its order id and an optional nested Order.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.order.Order

/**
 * Only order is declared nullable, so a null order can sit beside an orderId.
 */
data class Balance(
    @SerializedName("admin_share")
    val adminShare: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("captain_share")
    val captainShare: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("order")
    val order: Order?,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("tax_share")
    val taxShare: String,
    @SerializedName("type")
    val type: Type
)
