/*
 * Shared setup and driving helpers for the auth screen tests. setUp must run before any screen is
 * launched: it starts ApiServer, grants permissions, sets a location and reports Wi-Fi on the
 * active network. The other helpers launch activities through Robolectric, follow the intents one
 * activity starts to the next, and wait for ViewPager2 pages to be on screen. They also type into
 * fields and read alert text. click idles the main looper after each tap, so posted work has run
 * before the next check.
 */
package com.eldarel.pinkapp.ui.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.pinkapp.Screen
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.stub.ApiServer
import kotlinx.coroutines.runBlocking
import com.google.android.material.textfield.TextInputLayout
import com.tapadoo.alerter.Alerter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The machine the auth screens run on: the API stand-in, network, a location, granted permissions. */
object AuthKit {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun setUp() {
        ApiServer.start()
        // Granted up front, so runtime permission checks pass without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS)
        Screen.locate(here)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with a Wi-Fi transport are set on the active network, so connectivity
        // checks see a connection.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    /**
     * Tests pass this same point to AuthRepo logins.
     */
    val here = ApiKit.here

    fun waitFor(done: () -> Boolean) = Screen.waitFor("the screen", done)

    /** An activated account made through the app's repositories. */
    fun account(mobile: String, password: String = "secret1") = runBlocking { ApiKit.account("user", mobile, password) }

    /**
     * setup() takes the activity through create, start and resume and makes it visible.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** The next activity [from] started, launched when it is of [cls]. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity consumes the intent, so each started activity is followed only once.
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        // The check fails with the started component in its message when the type differs.
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component}" }
        return launch(cls, intent)
    }

    /** The binding of [pager]'s page [position], once it is on screen. */
    inline fun <reified H : RecyclerView.ViewHolder> page(pager: ViewPager2, position: Int): H {
        // The ViewPager2's first child is its internal RecyclerView.
        val list = pager.getChildAt(0) as RecyclerView
        waitFor { pager.currentItem == position && list.findViewHolderForAdapterPosition(position) != null }
        // The cast is unchecked, so a wrong H only fails where the caller uses the holder.
        return list.findViewHolderForAdapterPosition(position) as H
    }

    fun type(input: TextInputLayout, text: String) = input.editText!!.setText(text)

    /** Text of the alerts on [activity]'s content. */
    fun alerts(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).let { content ->
        (0 until content.childCount).map { content.getChildAt(it) }.filter { it.tag is Alerter }.flatMap { Screen.texts(it) }.joinToString("\n")
    }

    fun click(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
