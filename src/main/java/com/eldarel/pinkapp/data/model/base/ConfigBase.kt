/*
 * Models the config response and adds lookups over its order status list. Each of the three
 * extension functions searches a List<OrderStatus> by id with find, so the first entry with that
 * id wins. The two name lookups fall back to an empty string when no entry matches. The color
 * lookup hands the matching hex string to Resources.tintHex to build a ColorStateList.
 */
package com.eldarel.pinkapp.data.model.base

import android.content.res.ColorStateList
import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.eldarel.pinkapp.data.model.auth.DriverLicenseType
import com.eldarel.pinkapp.data.model.general.AddressType
import com.eldarel.pinkapp.data.model.general.Bank
import com.eldarel.pinkapp.data.model.general.CarType
import com.eldarel.pinkapp.data.model.general.Config
import com.eldarel.pinkapp.data.model.general.OrderStatus
import com.eldarel.pinkapp.data.model.general.PaymentType
import com.eldarel.pinkapp.utill.extentions.tintHex

/**
 * One config response holding every lookup list. "car_types" and "general_car_types" both map to
 * CarType lists. "cases" holds the order statuses that the helpers below look up by id.
 */
data class ConfigBase(
    @SerializedName("driver_license_types")
    val driver_license_types: List<DriverLicenseType>,
    @SerializedName("address_types")
    val addressTypes: List<AddressType>,
    @SerializedName("banks")
    val banks: List<Bank>,
    @SerializedName("car_types")
    val carTypes: List<CarType>,
    @SerializedName("general_car_types")
    val generalCarTypes: List<CarType>,
    @SerializedName("cases")
    val cases: List<OrderStatus>,
    @SerializedName("config")
    val config: Config,
    @SerializedName("payment_types")
    val paymentTypes: List<PaymentType>,
    @SerializedName("response_message")
    val responseMessage: String,
    @SerializedName("status")
    val status: Boolean
)

fun List<OrderStatus>.getStatusTaxiName(id: Int) :String{
    return this.find { it.id==id }?.name?:""
}

/**
 * Same search as getStatusTaxiName but reads dName instead of name; for example, an id absent from
 * the list yields "".
 */
fun List<OrderStatus>.getStatusDeliveryName(id: Int) :String{
    return this.find { it.id==id }?.dName?:""
}



/**
 * A missing id or a null colorHex throws NullPointerException at the !! rather than falling back
 * as the name lookups do.
 */
fun List<OrderStatus>.getStatusColor(id: Int, res: Resources): ColorStateList {
    val color = this.find { it.id==id }?.colorHex
    return  res.tintHex( colorHex = color!!)
}
