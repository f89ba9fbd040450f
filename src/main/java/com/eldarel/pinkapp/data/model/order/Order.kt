/*
 * Order holds one order record deserialized with Gson, which matches each JSON key to a field
 * through its SerializedName annotation, including nested captain, addresses, payment type, status
 * and rating objects.
 */
package com.eldarel.pinkapp.data.model.order

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.general.OrderStatus
import com.eldarel.pinkapp.data.model.general.PaymentType

/**
 * Gson does not enforce Kotlin non-null types, so a key missing from the JSON leaves that field
 * null at runtime. Flags such as isPaid, isRated and hasCaptainCancel are stored as Int rather
 * than Boolean. Prices, costs and distance arrive as String and need parsing before any
 * arithmetic. Fields typed Any, such as coupon, invoiceFileUrl and ratedAt, receive whatever Gson
 * builds for the JSON value: for example, a LinkedTreeMap for an object or a Double for a number.
 */
data class Order(
    @SerializedName("user_device")
    val userDevice: UserDevice,
    @SerializedName("captain") val captain: User,
    @SerializedName("captainRate") val captainRate: CaptainRate,
    @SerializedName("coupon") val coupon: Any,
    @SerializedName("coupon_value") val couponValue: String,
    @SerializedName("create_text") val createText: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("delivery_time") val deliveryTime: Int,
    @SerializedName("distance") val distance: String,
    @SerializedName("distance_cost") val distanceCost: String,
    @SerializedName("has_captain_cancel") val hasCaptainCancel: Int,
    @SerializedName("has_set_invoice_cost") val hasSetInvoiceCost: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userID: Int,
    @SerializedName("inAddress") val inAddress: Address,
    @SerializedName("invoice_cost") val invoiceCost: String,
    @SerializedName("invoice_file_url") val invoiceFileUrl: Any,
    @SerializedName("is_captain_rated") val isCaptainRated: Int,
    @SerializedName("is_paid") val isPaid: Int,
    @SerializedName("is_rated") val isRated: Int,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("name") val name: String,
    @SerializedName("order_details") val orderDetails: String?,
    @SerializedName("order_number") val orderNumber: String,
    @SerializedName("outAddress") val outAddress: Address,
    @SerializedName("payment_type") val paymentType: PaymentType,
    @SerializedName("rated_at") val ratedAt: Any,
    @SerializedName("status") val status: String,
    @SerializedName("status_id") val statusId: Int,
    @SerializedName("status_object") val statusObject: OrderStatus,
    @SerializedName("tax_price") val taxPrice: String,
    @SerializedName("total_price") val totalPrice: String,
    @SerializedName("type") val type: String,
    @SerializedName("user_image") val userImage: String,
    @SerializedName("userRate") val userRate: UserRate,
)
