package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String
)
