/*
 * Checks OrderSuccessActivity from the user's side of a finished order. The activity is built
 * straight from an intent that carries the order as JSON and sets "from" to user. It must show the
 * order number and the captain's full name and refuse a rating given without stars. Once it has
 * four stars and a note, it must finish, start MainActivity and save the rate on the order.
 */
package com.eldarel.pinkapp.ui.base

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.orders.OrderKit
import com.eldarel.pinkapp.ui.orders.OrderKit.details
import com.eldarel.pinkapp.ui.orders.OrderKit.signIn
import com.eldarel.pinkapp.Screen.texts
import com.eldarel.pinkapp.Screen.waitFor
import com.eldarel.pinkapp.utill.extentions.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderSuccessActivityTest {

    @Test
    fun userRatesTheCaptainOfHisFinishedOrder() {
        // order(4) takes the order through accept, start and finish, so it is finished before the
        // screen opens.
        val (user, captain, order) = OrderKit.order(4)
        signIn(user)
        val success = Robolectric.buildActivity(OrderSuccessActivity::class.java, Intent(OrderKit.app, OrderSuccessActivity::class.java)
            .putExtra("from", "user").putExtra("order", order.toJson())).setup().get()
        assertTrue(texts(success.window.decorView).containsAll(listOf(order.orderNumber, "${captain.firstName} ${captain.lastName}")))

        // No star given: the rating is refused.
        success.findViewById<View>(R.id.button).performClick()
        // The refusal shows on screen as the server's validation message.
        waitFor("the refusal") { "The given data was invalid." in texts(success.window.decorView) }
        success.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        success.findViewById<EditText>(R.id.inputNote).setText("Quick")
        success.findViewById<View>(R.id.button).performClick()
        waitFor("the rating") { success.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
        // The saved rate is read back from the order's details and compared as the string "4".
        assertEquals("4", details(user, order.id).captainRate.rate)
    }
}
