package com.eldarel.pinkapp.data.model.auth

/**
 * Joins car type, model and year with single spaces, e.g. type "A", model "B", year 2020 gives "A
 * B 2020".
 */
val User.carFullName: String
    get() = "${captainCar.carType.name} ${captainCar.carModel.name} ${captainCar.manufacturedYear}"

@JvmName("carFullNameOf")
fun User.getCarFullName(): String = carFullName
