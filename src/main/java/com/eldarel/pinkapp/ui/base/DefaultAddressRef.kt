/*
 * Lets code read or replace the defaultAddress field of one bound MapActivity through a mutable
 * property reference.
 */
package com.eldarel.pinkapp.ui.base

import com.eldarel.pinkapp.data.model.order.Address
import kotlin.jvm.internal.MutablePropertyReference0Impl

class DefaultAddressRef(activity: MapActivity) :
    MutablePropertyReference0Impl(
    activity,
    MapActivity::class.java,
    "defaultAddress",
    "getDefaultAddress()Lcom/eldarel/pinkapp/data/model/order/Address;",
    0
) {
    override fun get(): Any? = (this.receiver as MapActivity).defaultAddress
    /**
     * A value that is neither null nor an Address makes this cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as MapActivity).defaultAddress = value as Address?
    }
}
