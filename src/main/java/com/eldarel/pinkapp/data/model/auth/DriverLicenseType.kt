/*
 * Without SerializedName, Gson matches JSON keys to these exact property names.
 */
package com.eldarel.pinkapp.data.model.auth

data class DriverLicenseType(
    val code: Int,
    val id: Int,
    val name: String,
    val name_ar: String,
    val name_en: String
)
