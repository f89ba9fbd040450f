package com.eldarel.pinkapp.data.model.order

/** The user's rate of an order has the same fields as the captain's. */
typealias UserRate = CaptainRate
