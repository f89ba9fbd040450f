/*
 * Gson wrapper for a coupon response with the Coupon, response_message and status, plus an errors
 * list that is the only nullable field.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.auth.Error
import com.eldarel.pinkapp.data.model.order.Coupon

data class CouponBase(
    @SerializedName("errors")
    val errors: List<Error>?,
    @SerializedName("coupon")
    val coupon: Coupon,
    @SerializedName("response_message")
    val responseMessage: String,
    @SerializedName("status")
    val status: Boolean
)
