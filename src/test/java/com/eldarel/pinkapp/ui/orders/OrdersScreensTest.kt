/*
 * Drives the orders screens for both account types. Each test creates an order at a given status
 * through OrderKit, signs in, opens MainActivity on the orders destination through host, and acts
 * on list rows found with row. It then reads the order back through details to check what the
 * server kept. Waits wrap row in runCatching because row throws until the list has bound the row.
 * PaymentGateway approval is switched on inside tests and switched off again in unpaid after each
 * one, so every test starts with payments refused.
 */
package com.eldarel.pinkapp.ui.orders

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.stub.PaymentGateway
import com.eldarel.pinkapp.ui.chat.ChatActivity
import com.eldarel.pinkapp.ui.orders.OrderKit.details
import com.eldarel.pinkapp.ui.orders.OrderKit.host
import com.eldarel.pinkapp.ui.orders.OrderKit.order
import com.eldarel.pinkapp.ui.orders.OrderKit.push
import com.eldarel.pinkapp.ui.orders.OrderKit.row
import com.eldarel.pinkapp.ui.orders.OrderKit.signIn
import com.eldarel.pinkapp.Screen.locate
import com.eldarel.pinkapp.Screen.texts
import com.eldarel.pinkapp.Screen.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The orders tabs of both sides, the captain's tracking and the user's following of an order, through the screens. */
@RunWith(RobolectricTestRunner::class)
class OrdersScreensTest {

    @After
    fun unpaid() = PaymentGateway.approvePayments(false)

    /**
     * Returns the controller, so a test can also destroy the screen.
     */
    private fun follow(id: Int) = Robolectric.buildActivity(FollowOrderActivity::class.java,
        Intent(OrderKit.app, FollowOrderActivity::class.java).putExtra("order_id", id)).setup()

    @Test
    fun captainAcceptsTheNewOrderHeTapsAndTracksIt() {
        val captain = OrderKit.account("captain")
        // nanoTime makes each details text unique, so the row shown can be matched to its order.
        val (_, _, first) = order(1, details = "First ${System.nanoTime()}", captain = captain)
        val (_, _, second) = order(1, details = "Second ${System.nanoTime()}", captain = captain)
        signIn(captain)
        locate(LatLng(24.7114, 46.6744)) // at their pickup: new orders are offered to the nearest captain
        val host = host(R.id.ordersFragment)
        waitFor("the new orders") { runCatching { host.row(R.id.acceptButton) }.isSuccess }

        val shown = (host.row(R.id.detailsTxt) as TextView).text.toString()
        // Either order may be listed first; the one in row 0 is the one accepted.
        val (tapped, other) = if (shown == first.orderDetails) first to second else second to first
        assertEquals(shown, tapped.orderDetails)
        host.row(R.id.acceptButton).performClick()
        waitFor("tracking") { host.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.trackingFragment }
        // Only the tapped order moves to status 2; the other stays new.
        assertEquals(2, details(captain, tapped.id).statusId)
        assertEquals(1, details(captain, other.id).statusId)
        // Back from tracking returns to the orders tab.
        host.onBackPressedDispatcher.onBackPressed()
        OrderKit.idle()
        assertEquals(R.id.ordersFragment, host.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun captainCallsTheClientChatsAndCancelsACurrentOrder() {
        val (user, captain, order) = order(2)
        signIn(captain)
        val host = host(R.id.ordersFragment)
        // A dialer with a default ACTION_DIAL filter for tel is registered so the call intent can
        // start; the number must arrive with a leading 0.
        val dialer = ComponentName("dialer", "Dialer")
        shadowOf(host.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(host.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        waitFor("the current orders") { runCatching { host.row(R.id.call) }.isSuccess }

        host.row(R.id.call).performClick()
        assertEquals("tel:0${user.mobile}", shadowOf(host).nextStartedActivity.dataString)
        host.row(R.id.chat).performClick()
        val chat = shadowOf(host).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The order goes as JSON. Matching "id":N followed by a comma keeps id 12 from matching an
        // order whose id is 123.
        assertTrue(chat.getStringExtra("order")!!.contains("\"id\":${order.id},"))

        // The captain confirms the cancel without a reason, and the order goes back to status 1.
        host.row(R.id.cancelButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        waitFor("the cancel") { "Order canceled" in texts(host.window.decorView) }
        assertEquals(1, details(user, order.id).statusId)
    }

    @Test
    fun captainSeesTheChatDotOfEachCurrentOrderApart() {
        val captain = OrderKit.account("captain")
        val (_, _, unread) = order(2, captain = captain)
        val (_, _, read) = order(2, captain = captain)
        val conversations = FirebaseFirestore.getInstance().collection("conversations")
        // One unread and one read conversation, so each row's chat icon can be checked on its own.
        conversations.add(mapOf("order_id" to unread.id, "is_read" to false))
        conversations.add(mapOf("order_id" to read.id, "is_read" to true))
        signIn(captain)
        val host = host(R.id.ordersFragment)
        waitFor("the current orders") { runCatching { host.row(R.id.call) }.isSuccess }
        // The list is the nearest RecyclerView above the call button, found by walking up its
        // parents.
        val list = generateSequence(host.row(R.id.call).parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        waitFor("both orders") { list.adapter?.itemCount == 2 }

        // Each position is scrolled to and idled so that its view holder exists. Rows are keyed by
        // order number because the list's order is not assumed.
        val dots = (0..1).map { list.scrollToPosition(it); OrderKit.idle(); list.findViewHolderForAdapterPosition(it)!!.itemView }.associate { row ->
            row.findViewById<TextView>(R.id.orderNum).text.toString() to shadowOf(row.findViewById<ImageView>(R.id.chat).drawable).createdFromResId }
        // createdFromResId gives the drawable set on the icon: the dot for the unread conversation
        // and the plain icon for the read one.
        assertEquals(mapOf(unread.orderNumber to R.drawable.ic_chat_dot, read.orderNumber to R.drawable.ic_chat), dots)
    }

    @Test
    fun captainStartsAndFinishesTheDelivery() {
        val (_, captain, order) = order(2)
        signIn(captain)
        val host = host(R.id.ordersFragment)
        // Goes straight to tracking with the order id instead of through a row.
        host.findNavController(R.id.nav_host_fragment).navigate(R.id.action_ordersFragment_to_trackingFragment, bundleOf("order_id" to order.id))
        // A lambda, so each call finds the button in the current view tree. It can be null before
        // the fragment shows, which is why the first wait uses next()?.
        val next = { host.findViewById<TextView>(R.id.nextButton) }
        waitFor("the order and its distances") {
            next()?.text == "Start delivery" && host.findViewById<TextView>(R.id.endDriverDistanceTxt).text.isNotEmpty()
        }
        assertEquals(order.outAddress.details, host.findViewById<TextView>(R.id.endAddressTxt).text)

        // Start moves the order to status 3 and relabels the button; finish moves it to 4 and
        // returns to the orders tab.
        next().performClick()
        waitFor("the start") { next().text == "Finish delivery" }
        assertEquals(3, details(captain, order.id).statusId)
        next().performClick()
        waitFor("the finish") { host.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.ordersFragment }
        assertEquals(4, details(captain, order.id).statusId)
    }

    @Test
    fun userFollowsAndPaysOnlineOnlyWhenTheGatewayPays() {
        val (user, _, order) = order(3)
        signIn(user)
        val host = host(R.id.ordersFragment)
        waitFor("the orders") { runCatching { host.row(R.id.followButton) }.isSuccess }

        host.row(R.id.followButton).performClick()
        assertEquals(order.id, shadowOf(host).nextStartedActivity.getIntExtra("order_id", 0))
        // While the gateway refuses, pay shows "Not paid" and isPaid stays 0. After
        // approvePayments(true), the same click pays.
        host.row(R.id.payButton).performClick()
        waitFor("the refusal") { "Not paid" in texts(host.window.decorView) }
        assertEquals(0, details(user, order.id).isPaid)
        PaymentGateway.approvePayments(true)
        host.row(R.id.payButton).performClick()
        waitFor("the payment") { "Payment done" in texts(host.window.decorView) }
        assertEquals(1, details(user, order.id).isPaid)
    }

    @Test
    fun aUserRowBoundAgainShowsOnlyItsNewOrder() {
        // A finished order rated 5 and a new order of the same user, so one view holder can be
        // bound to rows of both kinds.
        val (user, captain, done) = order(4)
        runBlocking { OrderRepo.getInstance().rateOrder("user/rate_order", user.token,
            hashMapOf("user_id" to "${user.id}", "order_id" to "${done.id}", "rate" to "5")) }
        val (_, _, pending) = order(1, user = user, captain = captain)
        signIn(user)
        val host = host(R.id.ordersFragment)
        // The adapter is built directly over the two orders with empty callbacks, and a
        // FrameLayout serves as the view holder's parent.
        val adapter = OrdersAdapter(listOf(pending, details(user, done.id)), {}, host, {}, {})
        val row = adapter.createViewHolder(FrameLayout(host), adapter.getItemViewType(0)) as OrdersAdapter.ItemUserVH
        val shown = { with(row.binding) { listOf(cancelButton.visibility, followButton.visibility, rating.rating) } }

        // Binding row 0, then 1, then 0 again checks that each bind sets cancel, follow and rating
        // afresh instead of keeping what the previous row left.
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        assertEquals(listOf(View.GONE, View.VISIBLE, 5f), shown())
        adapter.bindViewHolder(row, 0)
        assertEquals(listOf(View.VISIBLE, View.GONE, 0f), shown())
    }

    @Test
    fun userCancelsAnOrderAndTheListSaysSo() {
        val (user, _, order) = order(1)
        signIn(user)
        val host = host(R.id.ordersFragment)
        waitFor("the orders") { runCatching { host.row(R.id.cancelButton) }.isSuccess }

        host.row(R.id.cancelButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.inputReason).setText("Too late")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        waitFor("the cancel") { "Order canceled" in texts(host.window.decorView) }
        // A user's cancel leaves status 6, and a follow screen opened afterwards for that order
        // closes itself.
        assertEquals(6, details(user, order.id).statusId)
        val follow = follow(order.id).get()
        waitFor("the follow screen closed") { follow.isFinishing }
    }

    @Test
    fun userFollowsTheCaptainPaysAndOpensTheUnreadChat() {
        val (user, captain, order) = order(3)
        signIn(user)
        val follow = follow(order.id).get()
        val pay = follow.findViewById<View>(R.id.payButton)
        waitFor("the order") { pay.isShown }
        val shown = texts(follow.window.decorView)
        assertTrue(shown.toString(), "${captain.firstName} ${captain.lastName}" in shown && "Car color" in shown)
        // A captain location at 24.7, 46.68 is written to Firestore; the map must then show a
        // marker there together with the route.
        FirebaseFirestore.getInstance().collection("captains").add(mapOf("id" to captain.id, "location" to GeoPoint(24.7, 46.68)))
        var map: GoogleMap? = null
        (follow.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitFor("the route and the captain's car") { map?.polylines?.isNotEmpty() == true && map!!.markers.any { it.position == LatLng(24.7, 46.68) } }

        // An unread conversation for the order makes the chat button show its dot. The chat it
        // opens must carry the order's JSON.
        FirebaseFirestore.getInstance().collection("conversations").add(mapOf("order_id" to order.id, "is_read" to false))
        waitFor("the unread dot") { follow.findViewById<View>(R.id.chatImgEffect).isShown }
        follow.findViewById<View>(R.id.chatButton).performClick()
        assertTrue(shadowOf(follow).nextStartedActivity.getStringExtra("order")!!.contains("\"id\":${order.id},"))

        pay.performClick()
        waitFor("the refusal") { "Not paid" in texts(follow.window.decorView) }
        assertEquals(0, details(user, order.id).isPaid)
        PaymentGateway.approvePayments(true)
        pay.performClick()
        // Once the payment succeeds, the pay button hides.
        waitFor("the payment") { !pay.isShown }
        assertEquals(1, details(user, order.id).isPaid)
    }

    @Test
    fun followScreenKeepsToItsOrderAndStopsListeningOnceClosed() {
        val (user, captain, order) = order(3)
        // A second on-the-way order of the same user and captain, so a push about it can arrive
        // while the screen shows the first.
        val (_, _, other) = order(3, user = user, captain = captain)
        signIn(user)
        val screen = follow(order.id)
        val follow = screen.get()
        waitFor("the order") { follow.findViewById<View>(R.id.payButton).isShown }
        // Idles 100 ms twenty times with short real sleeps in between, giving background work time
        // to post its results to the main looper.
        val settle = { repeat(20) { OrderKit.idle(100); Thread.sleep(20) } }
        // A push for the other order, then one for the shown order, must both leave the screen on
        // its own order number.
        for (id in listOf(other.id, order.id)) {
            push("EnableOrderPayment", id)
            settle()
            assertEquals(order.orderNumber, follow.findViewById<TextView>(R.id.orderNum).text)
        }

        // After destroy, a new unread conversation must not show the dot, because the screen no
        // longer listens.
        screen.pause().stop().destroy()
        FirebaseFirestore.getInstance().collection("conversations").add(mapOf("order_id" to order.id, "is_read" to false))
        settle()
        assertEquals(View.GONE, follow.findViewById<View>(R.id.chatImgEffect).visibility)
    }
}
