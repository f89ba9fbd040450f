package com.eldarel.pinkapp.data.model.order

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the main order information.
 */
data class OrderInfo(
    @SerializedName("admin_share")
    val adminShare: String,

    @SerializedName("cancel_reason")
    val cancelReason: Any,

    @SerializedName("captain_id")
    val captainId: Int,

    @SerializedName("cargo_size_id")
    val cargoSizeId: Any,

    @SerializedName("cargo_type_id")
    val cargoTypeId: Any,

    @SerializedName("case_id")
    val caseId: Int,

    @SerializedName("coupon_id")
    val couponId: Int,

    @SerializedName("coupon_value")
    val couponValue: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("created_text")
    val createdText: String,

    @SerializedName("delivery_time")
    val deliveryTime: Int,

    @SerializedName("distance")
    val distance: String,

    @SerializedName("distance_cost")
    val distanceCost: String,

    @SerializedName("has_captain_cancel")
    val hasCaptainCancel: Int,

    @SerializedName("has_set_invoice_cost")
    val hasSetInvoiceCost: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("in_address_id")
    val inAddressId: Int,

    @SerializedName("invoice_cost")
    val invoiceCost: String,

    @SerializedName("invoice_file")
    val invoiceFile: Any,

    @SerializedName("invoice_file_url")
    val invoiceFileUrl: Any,

    @SerializedName("is_canceled_refunded")
    val isCanceledRefunded: Int,

    @SerializedName("is_captain_rated")
    val isCaptainRated: Int,

    @SerializedName("is_paid")
    val isPaid: Int,

    @SerializedName("is_rated")
    val isRated: Int,

    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("order_details")
    val orderDetails: String,

    @SerializedName("order_number")
    val orderNumber: String,

    @SerializedName("out_address_id")
    val outAddressId: Int,

    @SerializedName("payment_type")
    val paymentType: Int,

    @SerializedName("refunded_amount")
    val refundedAmount: Int,

    @SerializedName("tax_price")
    val taxPrice: String,

    @SerializedName("tax_ratio")
    val taxRatio: Int,

    @SerializedName("total_price")
    val totalPrice: String,

    @SerializedName("transaction_id")
    val transactionId: Int,

    @SerializedName("type")
    val type: String,

    @SerializedName("user_id")
    val userId: Int
)
