package com.eldarel.pinkapp.ui.base

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.Screen.locate
import com.eldarel.pinkapp.Screen.pickPlace
import com.eldarel.pinkapp.Screen.texts
import com.eldarel.pinkapp.Screen.waitFor
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.ui.AccountScreens
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderOnMapTest {
    private val kingdomCentre = LatLng(24.7114, 46.6744)
    private val faisaliah = LatLng(24.6906, 46.6853)
    private lateinit var user: User

    @Before
    fun signIn() = runBlocking {
        user = ApiKit.account("user")
    }

    private fun open(request: String): MapActivity {
        // From the user's home: its two request cards, not the captain's search and my-location buttons.
        val home = AccountScreens(user)
        assertFalse(home.view<View>(R.id.searchButton).isShown || home.view<View>(R.id.myLocationButton).isShown)
        home.click(if (request == "Ride") R.id.requestRideCard else R.id.requestDriverCard)
        val intent = shadowOf(home.activity).nextStartedActivity
        locate(kingdomCentre)
        val activity = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        // The first camera move onto the device's position picks the start point.
        waitFor("start point") { activity.startLocation == kingdomCentre && activity.binding.location.text.isNotBlank() }
        return activity
    }

    private fun MapActivity.moveMapTo(point: LatLng) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 17f))
        waitFor("end point") { endLocation == point }
    }

    private fun ordersOf(user: User) = runBlocking {
        OrderRepo.getInstance().getOrders("user/get_orders", user.id, 0.0, 0.0).body()!!.orders
    }

    @Test
    fun userOrdersARideWithACouponAndCancelsItWithAReason() {
        val a = open("Ride")
        assertTrue(a.binding.location.isShown)
        val start = a.binding.location.text.toString()
        assertEquals("طريق الملك فهد، العليا، الرياض، السعودية", start)
        a.binding.button.performClick()
        waitFor("step 2") { a.binding.title.text == a.getString(R.string.set_end_point) }
        a.moveMapTo(faisaliah)
        a.binding.button.performClick()
        waitFor("price") { a.binding.totalPriceTxt.text.isNotBlank() }
        a.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(faisaliah, a.endLocation)
        a.binding.button.performClick()
        waitFor("price again") { a.binding.detailsView.isShown }
        assertTrue(a.binding.taxView.isShown)
        assertTrue(a.binding.couponInput.isShown)
        assertTrue(a.binding.fromAddressView.root.isShown)
        assertEquals(start, a.binding.fromAddressView.addressDetails.text.toString())
        val full = a.binding.totalPriceTxt.text.toString()
        a.binding.couponInput.setText("HALF")
        a.binding.couponInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("coupon") { a.binding.couponView.isShown && a.binding.totalPriceTxt.text.toString() != full }

        a.binding.button.performClick()
        waitFor("searching") { a.binding.searchingView.isShown }
        a.binding.cancelButton.performClick()
        a.cancelDialogBinding.inputReason.setText("Changed my mind")
        a.cancelDialogBinding.button.performClick()
        waitFor("cancelled") { a.isFinishing }
        val order = runBlocking {
            OrderRepo.getInstance().getOrderDetails("user/get_order_details", a.orderID, user.id, 0.0, 0.0).body()!!.order
        }
        assertEquals("taxi", order.type)
        assertEquals(6, order.statusId)
    }

    @Test
    fun userOrdersADeliveryToASearchedPlaceAndMustGiveDetails() {
        val a = open("Driver")
        a.binding.buttonStepOne.performClick()
        waitFor("step 2") { a.currentStep == MapActivity.STEPS.DRIVER_STEP_2 }
        a.binding.searchButton.performClick()
        pickPlace(a.supportFragmentManager, "Faisaliah")
        waitFor("end point") { a.endLocation == faisaliah }

        a.binding.button.performClick()
        waitFor("price") { a.binding.totalPriceTxt.text.isNotBlank() }
        a.binding.button.performClick()
        waitFor("details alert") { texts(a.window.decorView).contains(a.getString(R.string.order_details_error)) }
        assertTrue(ordersOf(user).isEmpty())

        a.binding.inputDetails.setText("Two coffees")
        a.binding.button.performClick()
        waitFor("searching") { a.binding.searchingView.isShown }
        assertEquals("Two coffees", ordersOf(user).single().orderDetails)
        ShadowDialog.reset()
    }
}
