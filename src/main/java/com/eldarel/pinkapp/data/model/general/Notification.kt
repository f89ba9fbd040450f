package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("created_text")
    val createdText: String,
    @SerializedName("is_seen")
    val is_seen: Int,
    @SerializedName("action")
    val action: String,
    @SerializedName("user_type")
    val userType: String,
    @SerializedName("data")
    val data: Data
)
