/*
 * Wraps the single order_id value that Gson reads from a JSON response.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("order_id")
    val orderId: Int
)
