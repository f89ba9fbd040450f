package com.eldarel.pinkapp.data.model.order

import com.google.gson.annotations.SerializedName

data class UserDevice(
    @SerializedName("device_key")
    val deviceKey: String
)
