/*
 * Gson-mapped error message paired with the name of the field it concerns.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("error")
    val error: String,
    @SerializedName("field")
    val field: String
)
