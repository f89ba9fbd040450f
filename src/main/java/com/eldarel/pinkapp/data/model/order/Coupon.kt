/*
 * Carries a coupon record that Gson reads from snake_case JSON keys. isDeleted, isValid and
 * sendUserNotification arrive as Int, while canDel is a real Boolean, so callers must compare the
 * Int flags against numbers.
 */
package com.eldarel.pinkapp.data.model.order

import com.google.gson.annotations.SerializedName

/**
 * The dates stay as the raw strings from the JSON and are not parsed here.
 */
data class Coupon(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("coupon_type")
    val couponType: String,
    @SerializedName("can_del")
    val canDel: Boolean,
    @SerializedName("code")
    val code: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_deleted")
    val isDeleted: Int,
    @SerializedName("is_valid")
    val isValid: Int,
    @SerializedName("send_user_notification")
    val sendUserNotification: Int,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("used_count")
    val usedCount: Int,
    @SerializedName("valid_count")
    val validCount: Int
)
