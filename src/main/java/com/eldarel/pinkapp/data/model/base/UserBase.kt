/*
 * Models a Gson-parsed user response that carries user data, an activation code and any errors.
 */
package com.eldarel.pinkapp.data.model.base

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.auth.Error
import com.eldarel.pinkapp.data.model.auth.User

/**
 * Both the errors list and each of its entries are nullable, so every entry needs a null check.
 */
data class UserBase(
        @SerializedName("response_message")
        val responseMessage: String,
        @SerializedName("activation_code")
        val activationCode: Int,
        @SerializedName("status")
        val status: Boolean,
        @SerializedName("errors")
        val errors: List<Error?>?,
        @SerializedName("user_data")
        val user: User
)
