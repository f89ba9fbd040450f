/*
 * Models a Gson-parsed list response. Each @SerializedName key fills one property: lists of
 * orders, addresses, rates and notifications sit beside the shared message and status fields.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.general.Notification
import com.eldarel.pinkapp.data.model.general.Rate
import com.eldarel.pinkapp.data.model.order.Address
import com.eldarel.pinkapp.data.model.order.Order

/**
 * Every list is typed non-null, but Gson can leave one null when its key is missing, so callers
 * should guard any list they read.
 */
data class ListDataBase(
        @SerializedName("orders")
        val orders: List<Order>,
        @SerializedName("new_orders")
        val newOrders: List<Order>,
        @SerializedName("current_orders")
        val currentOrders: List<Order>,
        @SerializedName("addresses")
        val addresses: List<Address>,
        @SerializedName("rates")
        val rates: List<Rate>,
        @SerializedName("notifications")
        val notifications: List<Notification>,

        @SerializedName("response_message")
        val responseMessage: String,
        @SerializedName("status")
        val status: Boolean

)
