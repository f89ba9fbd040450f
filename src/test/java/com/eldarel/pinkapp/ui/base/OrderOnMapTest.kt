/*
 * Drives MapActivity end to end as a signed-in user: each test opens the map through the intent
 * that a home request card starts, walks the steps of picking a start and an end point, pricing
 * and ordering, and then reads the result back from the order repository. open fixes the device
 * location at kingdomCentre before the activity is built, so the first camera settle gives a known
 * start point and address. moveMapTo then sets the end point through camera moves. Address
 * lookups, pricing and order calls finish asynchronously, so every UI action is followed by a
 * waitFor poll rather than a direct assertion.
 */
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
import com.eldarel.pinkapp.data.repository.AddressRepo
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.ui.AccountScreens
import com.eldarel.pinkapp.ui.general.SearchPlaceSheet
import com.eldarel.pinkapp.ui.orders.FollowOrderActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderOnMapTest {
    /**
     * The two points used as start and end; they are the same coordinates that OrderKit.order
     * sends as its from and to.
     */
    private val kingdomCentre = LatLng(24.7114, 46.6744)
    private val faisaliah = LatLng(24.6906, 46.6853)
    /**
     * user is set before every test, while home and screen are only set by open, so they are
     * usable only after it has run.
     */
    private lateinit var user: User
    private lateinit var home: AccountScreens
    private lateinit var screen: ActivityController<MapActivity>

    /**
     * Fetches a fresh user account for each test; runBlocking makes the suspend call finish before
     * the test body starts.
     */
    @Before
    fun signIn() = runBlocking {
        user = ApiKit.account("user")
    }

    /**
     * Any request other than "Ride" clicks the driver card. The activity is built from the intent
     * that the click actually started, so whatever the card puts in it reaches MapActivity. The
     * method returns only once the start point equals kingdomCentre and has a non-blank address.
     */
    private fun open(request: String): MapActivity {
        // From the user's home: its two request cards, not the captain's search and my-location buttons.
        home = AccountScreens(user)
        assertFalse(home.view<View>(R.id.searchButton).isShown || home.view<View>(R.id.myLocationButton).isShown)
        home.click(if (request == "Ride") R.id.requestRideCard else R.id.requestDriverCard)
        val intent = shadowOf(home.activity).nextStartedActivity
        // The location is set before the activity is built because the wait below requires the
        // start point to be exactly kingdomCentre.
        locate(kingdomCentre)
        screen = Robolectric.buildActivity(MapActivity::class.java, intent).setup()
        val activity = screen.get()
        // The first camera move onto the device's position picks the start point.
        waitFor("start point") { activity.startLocation == kingdomCentre && activity.binding.location.text.isNotBlank() }
        return activity
    }

    /**
     * Moves the camera to zoom 17 on point and waits until the activity copies point into
     * endLocation. Callers move to the end-point step first, as the ride test does once the title
     * reads set_end_point.
     */
    private fun MapActivity.moveMapTo(point: LatLng) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 17f))
        waitFor("end point") { endLocation == point }
    }

    /**
     * Lists the user's orders through the app's own endpoint, with 0.0 passed for both
     * coordinates; body()!! fails the test on an empty response body.
     */
    private fun ordersOf(user: User) = runBlocking {
        OrderRepo.getInstance().getOrders("user/get_orders", user.id, 0.0, 0.0).body()!!.orders
    }

    @Test
    fun userOrdersARideWithACouponAndCancelsItWithAReason() {
        // Ride flow: start, end, price, back to the end point and forward again, then a coupon,
        // the search for a captain, and a cancel with a reason.
        val a = open("Ride")
        // The push that an earlier order of the user changed leaves this one being set up.
        Notifier.post(hashMapOf("action" to "ChangeOrderStatus", "order_id" to "${home.orderBy(user)}"), this)
        // Running the queued main-looper work lets the push be handled before the checks. The
        // screen must stay open and keep showing its start address.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(a.isFinishing)
        assertTrue(a.binding.location.isShown)
        // The start address is kept so it can be compared later with the from-address shown in the
        // price summary.
        val start = a.binding.location.text.toString()
        assertEquals("طريق الملك فهد، العليا، الرياض، السعودية", start)
        a.binding.button.performClick()
        waitFor("step 2") { a.binding.title.text == a.getString(R.string.set_end_point) }
        a.moveMapTo(faisaliah)
        a.binding.button.performClick()
        waitFor("price") { a.binding.totalPriceTxt.text.isNotBlank() }
        // Going back from the price and letting two seconds pass must leave endLocation on
        // faisaliah, so the camera settling on return does not change the chosen end point.
        a.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(faisaliah, a.endLocation)
        a.binding.button.performClick()
        waitFor("price again") { a.binding.detailsView.isShown }
        assertTrue(a.binding.taxView.isShown)
        assertTrue(a.binding.couponInput.isShown)
        assertTrue(a.binding.fromAddressView.root.isShown)
        assertEquals(start, a.binding.fromAddressView.addressDetails.text.toString())
        // The total without a coupon; the coupon wait needs the coupon row to show and the total
        // to differ from this text.
        val full = a.binding.totalPriceTxt.text.toString()
        a.binding.couponInput.setText("HALF")
        // The coupon is applied through the keyboard's done action, not a button.
        a.binding.couponInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("coupon") { a.binding.couponView.isShown && a.binding.totalPriceTxt.text.toString() != full }

        a.binding.button.performClick()
        waitFor("searching") { a.binding.searchingView.isShown }
        // Cancel opens a dialog whose views are reached through cancelDialogBinding; the reason is
        // typed before it is confirmed.
        a.binding.cancelButton.performClick()
        a.cancelDialogBinding.inputReason.setText("Changed my mind")
        a.cancelDialogBinding.button.performClick()
        waitFor("cancelled") { a.isFinishing }
        // The order is read back by the id the activity kept. A ride is stored with type "taxi",
        // and a user's cancel leaves status 6, the same status the orders screen test checks.
        val order = runBlocking {
            OrderRepo.getInstance().getOrderDetails("user/get_order_details", a.orderID, user.id, 0.0, 0.0).body()!!.order
        }
        assertEquals("taxi", order.type)
        assertEquals(6, order.statusId)
    }

    @Test
    fun userOrdersADeliveryToASearchedPlaceAndMustGiveDetails() {
        // Delivery flow: the end point comes from the place search, the steps go back and forth,
        // and an order without details is refused before the order with details is sent.
        val a = open("Driver")
        a.binding.buttonStepOne.performClick()
        waitFor("step 2") { a.currentStep == MapActivity.STEPS.DRIVER_STEP_2 }
        a.binding.searchButton.performClick()
        // The place is picked on the search sheet through the activity's fragment manager and must
        // become the end point.
        pickPlace(a.supportFragmentManager, "Faisaliah")
        waitFor("end point") { a.endLocation == faisaliah }
        // Back to the start point once the map has settled, and on: the end point shows with its marker and path, and stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Its address lookup answers first: an answer landing later would let the path's camera move pick a new end point.
        waitFor("end point's address") { a.binding.progressLoc.visibility != View.VISIBLE }
        // Back to step 1 and forward again must redraw the kept end point with its marker and a
        // route, and two idle seconds later it must still be faisaliah.
        a.onBackPressed()
        waitFor("step 1") { a.binding.buttonStepOne.isShown }
        a.binding.buttonStepOne.performClick()
        waitFor("end marker and path") { a.endMarker?.position == faisaliah && a.mMap.polylines.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(faisaliah, a.endLocation)

        a.binding.button.performClick()
        waitFor("price") { a.binding.totalPriceTxt.text.isNotBlank() }
        a.onBackPressed()
        // Back from the price returns to choosing the end point, which shows as the centre pin.
        assertTrue("centre pin to pick the end point again", a.binding.markerPic.isShown)
        // The first click returns to the price step and the second tries to order with empty
        // details. The alert must show and no order may exist yet.
        a.binding.button.performClick()
        a.binding.button.performClick()
        waitFor("details alert") { texts(a.window.decorView).contains(a.getString(R.string.order_details_error)) }
        assertTrue(ordersOf(user).isEmpty())

        a.binding.inputDetails.setText("Two coffees")
        a.binding.button.performClick()
        waitFor("searching") { a.binding.searchingView.isShown }
        // single() also checks that the retried request created exactly one order, carrying the
        // typed details.
        assertEquals("Two coffees", ordersOf(user).single().orderDetails)
        // The push that this order changed opens it to follow.
        Notifier.post(hashMapOf("action" to "ChangeOrderStatus", "order_id" to "${a.orderID}"), this)
        waitFor("following the order") { a.isFinishing }
        val follow = shadowOf(a).nextStartedActivity
        // Pairs let one assertion check both the class of the started screen and the order id it
        // carries.
        assertEquals(FollowOrderActivity::class.java.name to a.orderID, follow.component!!.className to follow.getIntExtra("order_id", 0))
        // Clears the dialogs that Robolectric has recorded, so that later lookups of the latest
        // dialog do not find this test's alert.
        ShadowDialog.reset()
    }

    @Test
    fun aRotationKeepsTheSavedAddressesOpenAndClosesThePlaceSearch() {
        // Two saved addresses named Office, one at each test point, are added before the map opens
        // so that its saved-address row can load them.
        runBlocking {
            listOf(kingdomCentre, faisaliah).forEach {
                AddressRepo.getInstance().addAddress(user.token, hashMapOf("address_type_id" to "1", "address_name" to "Office",
                    "details" to "Riyadh", "lat" to "${it.latitude}", "lng" to "${it.longitude}"))
            }
        }
        val a = open("Ride")
        waitFor("saved addresses") { a.binding.savedAddressTitle.text == "Office" }
        // allAddress opens the saved-address list. After recreate, the list is looked for on the
        // new activity through screen.get(), because the one held in a is the old one.
        a.binding.allAddress.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        waitFor("the list again") { screen.get().supportFragmentManager.fragments.any { it is MapActivity.MyAddressesDialogFragment && it.dialog?.isShowing == true } }
        // The place search, restored without its callback, closes instead.
        screen.get().binding.searchButton.performClick()
        waitFor("place search") { screen.get().supportFragmentManager.fragments.any { it is SearchPlaceSheet && it.dialog?.isShowing == true } }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // none, not just not showing: after the second recreate the sheet must be gone from the
        // fragment manager.
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is SearchPlaceSheet })
    }
}
