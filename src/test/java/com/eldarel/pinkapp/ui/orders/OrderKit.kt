package com.eldarel.pinkapp.ui.orders

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Locale

/** Orders moved on through the API stand-in, a located device, and waits that run the main looper. */
object OrderKit {
    private val repo get() = OrderRepo.getInstance()
    private val here = ApiKit.here
    val app get() = RuntimeEnvironment.getApplication()

    /** A user, a captain and the user's 10 km order, moved on to [status] (1 new, 2 accepted, 3 on the way, 4 finished). */
    fun order(status: Int, type: String = "delivery", paymentType: Int = 3, details: String = "Two coffees",
              user: User = account("user"), captain: User = account("captain")): Triple<User, User, Order> = runBlocking {
        val id = repo.sendOrder(user.token, hashMapOf("user_id" to "${user.id}", "type" to type, "payment_type" to "$paymentType",
            "order_details" to details, "distance" to "10", "in_address_id" to "0", "from_lat" to "24.7114", "from_lng" to "46.6744",
            "from_address_info" to "Kingdom Centre", "out_address_id" to "0", "to_lat" to "24.6906", "to_lng" to "46.6853",
            "to_address_info" to "Al Faisaliah")).body()!!.order.id
        if (status >= 2) repo.acceptOrder(captain.token, captain.id, id)
        if (status >= 3) repo.startOrderDelivery(captain.token, captain.id, id, here.latitude, here.longitude)
        if (status >= 4) repo.finishOrderDelivery(captain.token, captain.id, id, here.latitude, here.longitude)
        Triple(user, captain, details(user, id))
    }

    /** ApiKit formats mobiles in the default locale, which the app's Lingver makes Arabic. */
    fun account(type: String) = runBlocking { Locale.setDefault(Locale.US); ApiKit.account(type) }

    fun details(user: User, id: Int) = runBlocking {
        repo.getOrderDetails("${user.userType}/get_order_details", id, user.id, here.latitude, here.longitude).body()!!.order
    }

    /** Signs [user] in and gives the device a location the way Locus reads it. */
    fun signIn(user: User) {
        Hawk.put("user", user)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = here.latitude; longitude = here.longitude
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Runs the main looper (its clock too) until [done], for up to 5 s. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(root: View) = views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The view [id] of row [position] in whichever list on screen has it. */
    fun Activity.row(id: Int, position: Int = 0): View = views(window.decorView).filterIsInstance<RecyclerView>()
        .firstNotNullOf { it.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id) }

    /** A picture file, the way the gallery hands it over. */
    fun picture(): Uri = Uri.fromFile(File(app.cacheDir, "bill-${System.nanoTime()}.png").apply {
        writeBytes(Base64PNG)
    })

    private val Base64PNG = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")

    /** Picks [uri] from the gallery through the picker sheet that [open] shows. */
    fun Activity.pickFromGallery(uri: Uri, open: () -> Unit) {
        open()
        waitUntil("the picker sheet") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.galleryButton)?.isShown == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryButton).performClick()
        waitUntil("the gallery") { shadowOf(this).peekNextStartedActivityForResult() != null }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** drawer_navigation from [start] with [args], as MainActivity's NavHostFragment holds it. */
    fun host(start: Int, args: Bundle = Bundle()) =
        Robolectric.buildActivity(NavHost::class.java, Intent(app, NavHost::class.java).putExtra("start", start).putExtras(args)).setup().get()

    class NavHost : AppCompatActivity() {
        lateinit var navController: NavController

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            navController = host.navController
            val graph = navController.navInflater.inflate(R.navigation.drawer_navigation)
            graph.setStartDestination(intent.getIntExtra("start", 0))
            navController.setGraph(graph, intent.extras)
        }
    }
}
