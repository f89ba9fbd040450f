/*
 * Sets up MainActivity for a signed-in account and offers short steps for the account tests:
 * navigate, find a view in the current destination, click, type, wait and place orders.
 * Construction order matters. Location is granted and placed first, then the user and the server
 * config are saved to Hawk, and only then is the activity built, so it starts already signed in.
 * Clicks and navigation run pending main-thread work afterwards, but typing does not.
 */
package com.eldarel.pinkapp.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.Screen
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.GeneralRepo
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.ui.auth.AuthKit
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * MainActivity for [user] (a fresh account of a type), stored the way log-in stores it, at [ApiKit.here]
 * with location granted; drives the screen shown in its nav host.
 */
class AccountScreens(val user: User) {
    /**
     * Blocks until ApiKit has registered, activated and logged in a new account of the given type.
     */
    constructor(type: String) : this(runBlocking { ApiKit.account(type) })

    val activity: MainActivity

    init {
        locate()
        Hawk.put("user", user)
        Hawk.put("config", runBlocking { GeneralRepo.getInstance().getConfig().body()!! })
        // setup drives the activity to the resumed state, and the idle that follows runs the work
        // it posted.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /** Makes [ApiKit.here] the device's current location. */
    fun locate() = Screen.locate(ApiKit.here)

    val nav get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * The fragment of the current nav destination; both !! throw until the nav host is showing
     * one.
     */
    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * With the default of 0, only tasks that are already due run and the clock does not move.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun open(destination: Int) = nav.navigate(destination).also { idle() }

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun click(id: Int) = view<View>(id).performClick().also { idle() }

    /**
     * Sets the text without running the looper, so text watchers fire but any posted work waits
     * for the next idle.
     */
    fun type(id: Int, text: String) = view<TextInputLayout>(id).editText!!.setText(text)

    fun waitFor(what: String, done: () -> Boolean) = Screen.waitFor(what, done)

    /** A cash taxi order of [user] near [ApiKit.here]; returns its id. */
    fun orderBy(user: User): Int = runBlocking {
        // Sends the order through OrderRepo with fixed pickup and drop-off points and a distance
        // of 3; the !! fails if the response has no body.
        OrderRepo.getInstance().sendOrder(user.token, hashMapOf("user_id" to "${user.id}", "distance" to "3",
            "in_address_id" to "0", "from_lat" to "24.7114", "from_lng" to "46.6744", "from_address_info" to "A",
            "out_address_id" to "0", "to_lat" to "24.6906", "to_lng" to "46.6853", "to_address_info" to "B",
            "type" to "taxi", "payment_type" to "1")).body()!!.order.id
    }

    /** The text of the alert banner shown over the activity, "" when none. */
    fun alert() = AuthKit.alerts(activity)
}
