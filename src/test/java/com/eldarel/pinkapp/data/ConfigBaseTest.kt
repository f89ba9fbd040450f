/*
 * Checks the status lookups on a list of OrderStatus entries keyed by id, whose fields run id,
 * taxi name, delivery name and colour.
 */
package com.eldarel.pinkapp.data

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.eldarel.pinkapp.data.model.base.getStatusColor
import com.eldarel.pinkapp.data.model.base.getStatusDeliveryName
import com.eldarel.pinkapp.data.model.base.getStatusTaxiName
import com.eldarel.pinkapp.data.model.general.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigBaseTest {
    private val cases = listOf(
        OrderStatus(1, "New", "New delivery", "#FF0000"),
        OrderStatus(2, "Accepted", "Accepted delivery", "#00FF00")
    )

    @Test
    fun statusLookupsFindTheCaseById() {
        assertEquals("Accepted", cases.getStatusTaxiName(2))
        assertEquals("New delivery", cases.getStatusDeliveryName(1))
        // An id missing from the list yields an empty name.
        assertEquals("", cases.getStatusTaxiName(9))
        val res = RuntimeEnvironment.getApplication().resources
        // The hex #00FF00 of case 2 must come back as Color.GREEN in the default colour of the
        // returned ColorStateList.
        assertEquals(Color.GREEN, cases.getStatusColor(2, res).defaultColor)
    }
}
