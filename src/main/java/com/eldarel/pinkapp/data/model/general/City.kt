/*
 * One city that Gson reads from JSON as an id and a name.
 */
package com.eldarel.pinkapp.data.model.general

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
