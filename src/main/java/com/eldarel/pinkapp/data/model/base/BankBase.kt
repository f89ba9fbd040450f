/*
 * Gson wrapper for a response holding a "banks" list of Bank entries, with its response_message
 * text and boolean status flag.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.general.Bank

data class BankBase(
    @SerializedName("banks")
    val banks: List<Bank>,
    @SerializedName("response_message")
    val responseMessage: String,
    @SerializedName("status")
    val status: Boolean
)
