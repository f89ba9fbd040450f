/*
 * Subclassing TypeToken keeps the Address type available at runtime for Gson deserialization.
 */
package com.eldarel.pinkapp.ui.base

import com.google.gson.reflect.TypeToken
import com.eldarel.pinkapp.data.model.order.Address

class AddressTypeToken : TypeToken<Address>()
