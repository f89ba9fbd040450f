/*
 * Holds a Gson-parsed response that carries a page object next to the shared response message and
 * status flag.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.general.Page

data class InfoBase(
        @SerializedName("page")
        val page: Page,
        @SerializedName("response_message")
        val responseMessage: String,
        @SerializedName("status")
        val status: Boolean

)
