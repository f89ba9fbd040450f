/*
 * Robolectric test of the captain's home screen in MainActivity, run against accounts made through
 * ApiKit. A captain and his config are stored in Hawk before launch. The test checks that the
 * position reaches Firestore and that the map follows search and the my-location button. It
 * toggles availability, and posts new-order pushes through Notifier for orders a user sends,
 * accepting one to reach tracking. A final paid push checks that the stored user stays the same
 * captain. Each step waits on a visible effect, because pushes, map moves and server calls all
 * land asynchronously.
 */
package com.eldarel.pinkapp.ui.base

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.Screen.locate
import com.eldarel.pinkapp.Screen.pickPlace
import com.eldarel.pinkapp.Screen.texts
import com.eldarel.pinkapp.Screen.waitFor
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.GeneralRepo
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.notification.Notifier
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CaptainHomeTest {
    private val here = LatLng(24.7114, 46.6744)

    /**
     * Queries the "captains" collection by id and reads the task's result directly. singleOrNull
     * gives null when zero or several documents match.
     */
    private fun firestorePosition(captain: User) = FirebaseFirestore.getInstance().collection("captains")
        .whereEqualTo("id", captain.id).get().result.documents.singleOrNull()?.get("location")

    @Test
    fun captainSwitchesStatusGetsTheNewOrderPushAndAcceptsIt() {
        val (captain, user) = runBlocking { ApiKit.account("captain") to ApiKit.account("user") }
        // MainActivity reads the signed-in user and the config from Hawk, so both are stored
        // before it is built.
        Hawk.put("user", captain)
        Hawk.put("config", runBlocking { GeneralRepo.getInstance().getConfig().body() })
        locate(here)
        Notifier.callbacks.clear() // screens of earlier tests in this JVM were never stopped
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        // Reported again with the activity running, so the screen has a fix to send to Firestore.
        locate(here)
        waitFor("own position in Firestore") { firestorePosition(captain) == GeoPoint(here.latitude, here.longitude) }
        val home = host.childFragmentManager.primaryNavigationFragment!!
        var map: GoogleMap? = null
        (home.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The camera target must equal the position exactly.
        waitFor("map on his position") { map?.cameraPosition?.target == here }
        main.findViewById<View>(R.id.searchButton).also { assertTrue(it.isShown) }.performClick()
        pickPlace(home.childFragmentManager, "Faisaliah")
        // The camera must move to the coordinates of the picked place.
        waitFor("map on the place") { map!!.cameraPosition.target == LatLng(24.6906, 46.6853) }
        main.findViewById<View>(R.id.myLocationButton).also { assertTrue(it.isShown) }.performClick()
        waitFor("map back on his position") { map!!.cameraPosition.target == here }

        val switch = main.findViewById<View>(R.id.switchButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        switch.performClick()
        // Each tap is sent to the server and shows up in the stored user, as 0 for offline and 1
        // for online.
        waitFor("offline sent") { Hawk.get<User>("user").isAvailable == 0 }
        switch.performClick()
        waitFor("online sent") { Hawk.get<User>("user").isAvailable == 1 }

        // One delivery order and one taxi order between the same two points. Their ids are
        // destructured as `delivery` and `id`.
        val (delivery, id) = listOf("delivery", "taxi").map { type ->
            runBlocking {
                OrderRepo.getInstance().sendOrder(user.token, hashMapOf("user_id" to "${user.id}", "type" to type, "payment_type" to "3",
                    "distance" to "3", "price" to "6", "in_address_id" to "0", "from_lat" to "24.7114", "from_lng" to "46.6744",
                    "from_address_info" to "Kingdom Centre", "out_address_id" to "0", "to_lat" to "24.6906", "to_lng" to "46.6853",
                    "to_address_info" to "Al Faisaliah", "order_details" to "Two coffees")).body()!!.order.id
            }
        }
        // Posts a new-order push for the order, waits for a showing dialog that has an accept
        // button, and returns every text in that dialog.
        fun newOrderDialog(order: Int): List<String> {
            Notifier.post(hashMapOf("action" to "NewCaptainOrderNotification", "order_id" to "$order"), this)
            waitFor("new-order dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.acceptButton) != null } == true }
            return texts(ShadowDialog.getLatestDialog().window!!.decorView)
        }
        // The delivery dialog shows both addresses and the order details. It is then closed so the
        // next push opens a fresh dialog.
        assertTrue(newOrderDialog(delivery).containsAll(listOf("Kingdom Centre", "Al Faisaliah", "Two coffees")))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close).performClick()
        assertTrue(newOrderDialog(id).contains("Al Faisaliah"))
        // Accepting the taxi order opens tracking, and the server then lists this captain on the
        // order.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptButton).performClick()
        waitFor("tracking") { nav.currentDestination?.id == R.id.trackingFragment }
        // Read through the captain endpoint, with zero coordinates passed.
        val order = runBlocking { OrderRepo.getInstance().getOrderDetails("captain/get_order_details", id, captain.id, 0.0, 0.0) }
        assertEquals(captain.id, order.body()!!.order.captain.id)

        // The paid push stores the order's captain as the signed-in user: still him, token and all.
        val fetched = ViewModelProvider(main)[OrderViewModel::class.java].orderResponse
        Notifier.post(hashMapOf("action" to "OrderIsPaid", "order_id" to "$id"), this)
        waitFor("the paid order") { fetched.value?.status == Status.SUCCESS }
        assertEquals(captain.token, Hawk.get<User>("user").token)
    }
}
