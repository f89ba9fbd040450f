package com.eldarel.pinkapp.data.model.base

import android.content.res.ColorStateList
import android.content.res.Resources
import com.eldarel.pinkapp.data.model.general.OrderStatus
import com.eldarel.pinkapp.utill.extentions.tintHex

/**
 * An unknown id gives an empty string, not null.
 */
fun List<OrderStatus>.getStatusTaxiName(id: Int) :String{
    return this.find { it.id==id }?.name?:""
}

/**
 * Reads dName instead of name. An unknown id also gives "".
 */
fun List<OrderStatus>.getStatusDeliveryName(id: Int) :String{
    return this.find { it.id==id }?.dName?:""
}



/**
 * Throws when no status has this id or its colorHex is null.
 */
fun List<OrderStatus>.getStatusColor(id: Int, res: Resources): ColorStateList {
    val color = this.find { it.id==id }?.colorHex
    return  res.tintHex( colorHex = color!!)
}
