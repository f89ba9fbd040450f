/*
 * Holds one user's account, captain and car data as Gson parses it from the snake_case JSON keys
 * named in each SerializedName annotation, and derives a display name for the user's car. The
 * carFullName property reads the nested captainCar fields, and getCarFullName only forwards to
 * that property.
 */
package com.eldarel.pinkapp.data.model.auth

import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.order.UserDevice

/**
 * Flags such as isApproved, isAuthorized and hasCompletedProfile are kept as Int, and amounts such
 * as balance, appProfit and taxAmount are kept as String, so any code that reads them must compare
 * or parse the raw values itself. Fields typed Any take whatever JSON value Gson builds for them.
 */
data class User(

	@SerializedName("device")
	val userDevice: UserDevice,

	@SerializedName("activation_code")
	val activationCode: String,

	@SerializedName("app_profit")
	val appProfit: String,

	@SerializedName("authorization_image_url")
	val authorizationImageUrl: String,

	@SerializedName("balance")
	val balance: String,

	@SerializedName("bank")
	val bank: Any,

	@SerializedName("bank_id")
	val bankId: Any,

	@SerializedName("captain_car")
	val captainCar: CaptainCar,

	@SerializedName("captain_profit")
	val captainProfit: String,

	@SerializedName("checked_data_save")
	val checkedDataSave: Int,

	@SerializedName("city_id")
	val cityId: Int,

	@SerializedName("completed_delivery_orders_count")
	val completedDeliveryOrdersCount: Int,

	@SerializedName("completed_taxi_orders_count")
	val completedTaxiOrdersCount: Int,

	@SerializedName("created_at")
	val createdAt: String,

	@SerializedName("device_key")
	val deviceKey: String,

	@SerializedName("device_type")
	val deviceType: String,

	@SerializedName("user_type")
	val userType: String,

	@SerializedName("email")
	val email: String,

	@SerializedName("expiration_at")
	val expirationAt: String,

	@SerializedName("first_name")
	val firstName: String,

	@SerializedName("forget_password_code")
	val forgetPasswordCode: Any,

	@SerializedName("has_completed_profile")
	val hasCompletedProfile: Int,

	@SerializedName("iban")
	val iban: Any,

	@SerializedName("id")
	val id: Int,

	@SerializedName("identity_image_url")
	val identityImageUrl: String,

	@SerializedName("identity_number")
	val identityNumber: Int,

	@SerializedName("image")
	val image: String,

	@SerializedName("insurance_image_url")
	val insuranceImageUrl: String,

	@SerializedName("is_approved")
	val isApproved: Int,

	@SerializedName("is_authorized")
	val isAuthorized: Int,

	@SerializedName("is_available")
	val isAvailable: Int,

	@SerializedName("last_name")
	val lastName: String,

	@SerializedName("lat")
	val lat: Double,

	@SerializedName("license_image_url")
	val licenseImageUrl: String,

	@SerializedName("lng")
	val lng: Double,

	@SerializedName("mobile")
	val mobile: String,

	@SerializedName("notification_count")
	val notificationCount: Int,

	@SerializedName("rate")
	val rate: Double,

	@SerializedName("see_notifications")
	val seeNotifications: Int,

	@SerializedName("status")
	val status: Int,

	@SerializedName("tax_amount")
	val taxAmount: String,

	@SerializedName("token")
	val token: String
)

/**
 * Joins car type, model and year with single spaces, e.g. type "A", model "B", year 2020 gives "A
 * B 2020".
 */
val User.carFullName: String
    get() = "${captainCar.carType.name} ${captainCar.carModel.name} ${captainCar.manufacturedYear}"

/**
 * JvmName gives this function the JVM name carFullNameOf. Without it, the function would clash
 * with the extension property's getter, which already compiles to getCarFullName with the same
 * User receiver parameter. Kotlin callers still call it as getCarFullName.
 */
@JvmName("carFullNameOf")
fun User.getCarFullName(): String = carFullName
