package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName
import com.yariksoffice.lingver.Lingver

data class PaymentType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("name_en")
    val nameEn: String,
    @SerializedName("image")
    val image: String
)

fun PaymentType.getTitle(): String = if (Lingver.getInstance().getLanguage() == "ar") name else nameEn
