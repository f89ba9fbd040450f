/*
 * Helpers the screen tests rely on, built around Robolectric's paused main looper. The polling
 * wait advances that looper in steps while network work runs on other threads. Place picking
 * reuses that wait at each stage: between typing a query, seeing the result list and confirming.
 * The location and text helpers act directly on the shadowed application and the view tree.
 */
package com.eldarel.pinkapp

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.ui.general.SearchPlaceSheet
import com.google.android.gms.maps.model.LatLng
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the screen tests share: waiting on the main looper, the device's position, the texts shown, the place search. */
object Screen {
    /** Runs the main looper (clock included) until [done] holds (not throwing); requests run on other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        // The five-second limit is measured in wall time, not looper time, so slow real requests
        // still count against it.
        val end = System.currentTimeMillis() + 5000
        // An exception thrown by done counts as not done yet.
        while (!runCatching(done).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round moves the looper clock 100 ms ahead and runs the tasks and timers that
            // come due. It then sleeps 10 ms so other threads can deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Grants location and puts the device at [at]. */
    fun locate(at: LatLng) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = at.latitude; longitude = at.longitude; accuracy = 5f
            // Both the wall clock and the elapsed realtime stamps are set to now, so the location
            // reads as current whichever clock the app compares against.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** The texts of the shown text views under [root], top to bottom. */
    fun texts(root: View): List<String> = when {
        // A hidden view, or one under a hidden ancestor, contributes nothing. Groups recurse
        // through their children in index order, and blank texts, empty fields included, are
        // dropped.
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }

    /** In the place-search sheet that [fragments] shows, searches [query] and confirms the one place found. */
    fun pickPlace(fragments: FragmentManager, query: String) {
        waitFor("place search") { fragments.fragments.any { it is SearchPlaceSheet && it.view != null } }
        // single() throws when the manager holds no search sheet or more than one.
        val sheet = fragments.fragments.filterIsInstance<SearchPlaceSheet>().single().requireView()
        sheet.findViewById<EditText>(R.id.inputSearch).apply { setText(query) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = sheet.findViewById<RecyclerView>(R.id.recycler)
        // Both the adapter and the laid-out children must hold exactly one place before the row is
        // clicked, and the row is selected before confirm is pressed.
        waitFor("places") { list.adapter?.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.item).performClick()
        sheet.findViewById<View>(R.id.confirmButton).performClick()
    }
}
