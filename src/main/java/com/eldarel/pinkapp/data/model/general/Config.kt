/*
 * Holds settings that Gson reads from one JSON object, covering currency names, social links, tax
 * data and a map key.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, even the prices and times, so any numeric use needs parsing; Gson
 * leaves absent keys null.
 */
data class Config(
    @SerializedName("currency_ar")
    val currencyAr: String,
    @SerializedName("currency_en")
    val currencyEn: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("whatsapp")
    val whatsapp: String,
    @SerializedName("instagram")
    val instagram: String,
    @SerializedName("kilometer_price")
    val kilometerPrice: String,
    @SerializedName("map_geolocation_key")
    val mapGeolocationKey: String,
    @SerializedName("snapchat")
    val snapchat: String,
    @SerializedName("tax")
    val tax: String,
    @SerializedName("tax_number")
    val taxNumber: String,
    @SerializedName("twitter")
    val twitter: String,
    @SerializedName("user_cancel_time")
    val userCancelTime: String
)
