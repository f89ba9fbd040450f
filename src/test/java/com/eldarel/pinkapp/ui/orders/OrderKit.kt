/*
 * Blocking helpers shared by the order, chat and notification tests. They create accounts and
 * orders through the repositories, sign a user in by storing it in Hawk and granting permissions,
 * hand FCM pushes to FCMController, advance the main looper, and drive list rows and gallery picks
 * on an activity. Every call blocks until it is done, so tests can run them between UI steps
 * without a coroutine scope of their own. host reads the user that signIn stored, so signIn must
 * come first.
 */
package com.eldarel.pinkapp.ui.orders

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.Screen
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.notification.FCMController
import com.eldarel.pinkapp.ui.AccountScreens
import com.eldarel.pinkapp.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import androidx.core.os.bundleOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Base64

/** Accounts and orders moved on through the API stand-in, and what the order screens' tests do on them. */
object OrderKit {
    /**
     * A getter, so each use asks OrderRepo.getInstance() again rather than holding one instance.
     */
    private val repo get() = OrderRepo.getInstance()
    private val here = ApiKit.here
    /**
     * Also a getter, read from Robolectric on each call, so every test gets its own application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    fun account(type: String): User = runBlocking { ApiKit.account(type) }

    /** A user's 10 km order taken by a captain and moved on to [status] (1 new, 2 accepted, 3 on the way, 4 finished). */
    fun order(status: Int, type: String = "delivery", paymentType: Int = 3, details: String = "Two coffees",
              user: User = account("user"), captain: User = account("captain")): Triple<User, User, Order> = runBlocking {
        // Creates the order as the user with a fixed route, distance 10 and address ids of 0.
        // body()!! fails the call when the response has no body.
        val id = repo.sendOrder(user.token, hashMapOf("user_id" to "${user.id}", "type" to type, "payment_type" to "$paymentType",
            "order_details" to details, "distance" to "10", "in_address_id" to "0", "from_lat" to "24.7114", "from_lng" to "46.6744",
            "from_address_info" to "Kingdom Centre", "out_address_id" to "0", "to_lat" to "24.6906", "to_lng" to "46.6853",
            "to_address_info" to "Al Faisaliah")).body()!!.order.id
        // Each status also runs the steps below it: order(3) accepts and then starts with the same
        // captain, so the order is on the way.
        if (status >= 2) repo.acceptOrder(captain.token, captain.id, id)
        if (status >= 3) repo.startOrderDelivery(captain.token, captain.id, id, here.latitude, here.longitude)
        if (status >= 4) repo.finishOrderDelivery(captain.token, captain.id, id, here.latitude, here.longitude)
        // The details are read after the steps, so the returned Order carries the final status
        // rather than the one it was created with.
        Triple(user, captain, details(user, id))
    }

    fun details(user: User, id: Int) = runBlocking {
        // The path starts with the user's userType, so a user and a captain each read the same
        // order through their own endpoint.
        repo.getOrderDetails("${user.userType}/get_order_details", id, user.id, here.latitude, here.longitude).body()!!.order
    }

    /** Signs [user] in on a device that is located and lets the app use its camera and files. */
    fun signIn(user: User) {
        // Stored under the key "user", which host reads back.
        Hawk.put("user", user)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Screen.locate(here)
    }

    /** A push about order [orderId], with a notification titled [action], as FCM hands it to the app. */
    fun push(action: String, orderId: Int) = Robolectric.buildService(FCMController::class.java).create().get()
        .onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to action, "gcm.n.body" to "Order $orderId",
            "action" to action, "order_id" to "$orderId")))

    /**
     * Advances the main looper by ms, 300 by default, running every task that falls due in that
     * time.
     */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Depth first, with root before its descendants.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The view [id] of row [position] in whichever list on screen has it. */
    fun Activity.row(id: Int, position: Int = 0): View = views(window.decorView).filterIsInstance<RecyclerView>()
        .firstNotNullOf { it.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id) }

    /** A one-pixel PNG file, the way the gallery hands a picture over. */
    fun picture(): Uri = Uri.fromFile(File(app.cacheDir, "bill-${System.nanoTime()}.png").apply {
        // nanoTime in the file name gives each call its own file in the cache directory.
        writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
    })

    /** Picks [uri] from the gallery through the picker sheet that [open] shows. */
    fun Activity.pickFromGallery(uri: Uri, open: () -> Unit) {
        open()
        // The picker sheet is a dialog, found as the latest one shown.
        Screen.waitFor("the picker sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.galleryButton)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryButton).performClick()
        // The gallery choice starts an activity for a result. That request is taken and answered
        // with RESULT_OK and uri, and the idle then lets the activity handle the answer.
        Screen.waitFor("the gallery") { shadowOf(this).peekNextStartedActivityForResult() != null }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** MainActivity as the signed-in user opens it, moved on to [start]. */
    fun host(start: Int): MainActivity = AccountScreens(Hawk.get<User>("user")).apply { open(start) }.activity
}
