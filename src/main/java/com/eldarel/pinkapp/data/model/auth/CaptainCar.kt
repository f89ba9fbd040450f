/*
 * Gson-mapped record of a captain's car that links captain and city ids and carries color,
 * manufacture year and passenger size, with timestamps kept as raw strings.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * carModel and carType are read from nested JSON objects under car_model and car_type.
 */
data class CaptainCar(
    @SerializedName("captain_id")
    val captainId: Int,
    @SerializedName("car_color")
    val carColor: String,
    @SerializedName("car_model")
    val carModel: CarModel,
    @SerializedName("car_type")
    val carType: CarType,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("manufactured_year")
    val manufacturedYear: Int,
    @SerializedName("passenger_size")
    val passengerSize: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
