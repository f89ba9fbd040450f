/*
 * Gson maps the JSON keys "id" and "name" onto one bank.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class Bank(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
