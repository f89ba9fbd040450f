/*
 * Models a Gson-parsed order response that pairs one order with the user data sent beside it.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.auth.Error
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.order.Order

/**
 * Only errors is declared nullable, so it needs a null check before it is read.
 */
data class OrderBase(

        @SerializedName("errors")
        val errors: List<Error>?,
        @SerializedName("user_data")
        val user: User,
        @SerializedName("order")
        val order: Order,
        @SerializedName("response_message")
        val responseMessage: String,
        @SerializedName("status")
        val status: Boolean


)
