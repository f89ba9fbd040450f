/*
 * Models a Gson-parsed wallet response: balance entries, a captain's user record, an order count
 * and amounts, plus the message and status.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.auth.Balance
import com.eldarel.pinkapp.data.model.auth.User

/**
 * Paid is parsed as a Double, while profit and userBalance stay Strings, so comparing or summing
 * them needs a parse first.
 */
data class WalletBase(

        @SerializedName("balances")
        val balances: List<Balance>,
        @SerializedName("captain")
        val captain: User,
        @SerializedName("order_count")
        val orderCount: Int,
        @SerializedName("paid")
        val paid: Double,
        @SerializedName("profit")
        val profit: String,
        @SerializedName("response_message")
        val responseMessage: String,
        @SerializedName("status")
        val status: Boolean,
        @SerializedName("user_balance")
        val userBalance: String
)
