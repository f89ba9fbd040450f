/*
 * Robolectric tests of the delivery-address list and the new-address map screen, driven through
 * AccountScreens for a new "user". The private helpers open the empty list, open the map screen
 * and move its camera, find a view inside a row, and click the first entry of the popup that a row
 * opens. The tests then check the screen against AddressRepo. List loads, address lookups and map
 * readiness all arrive asynchronously, so each step that depends on one of them waits for a
 * visible sign of it before going on.
 */
package com.eldarel.pinkapp.ui.address

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.repository.AddressRepo
import com.eldarel.pinkapp.ui.AccountScreens
import com.eldarel.pinkapp.viewmodels.AddressViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DeliveryAddressesTest {

    /**
     * Only rows that are laid out have a view holder, so the `!!` fails the test when the row at
     * that position is not bound.
     */
    private fun AccountScreens.row(position: Int, id: Int): View =
        view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    /** Clicks [id] in row [position], then the confirming entry of the menu that opens. */
    private fun AccountScreens.confirm(position: Int, id: Int) {
        // This idle lets the popup show, and the later idle lets the chosen action run.
        row(position, id).performClick()
        idle()
        // Robolectric's latest popup window is searched for its ListView, and the entry at
        // position 0 is clicked.
        listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
            .run { performItemClick(getChildAt(0), 0, 0) }
        idle()
    }

    /** Whether the new-address screen's last address lookup has answered. */
    private fun AccountScreens.lookupDone() = ViewModelProvider(fragment)[AddressViewModel::class.java].geocoderResponse.value?.status == Status.SUCCESS

    /** Opens the new-address screen with [add] and, its first lookup done, moves its map to [at]; returns the map. */
    private fun AccountScreens.newAddressAt(add: Int, at: LatLng): GoogleMap {
        click(add)
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The camera is moved only after the map callback has fired, the marker is shown and a
        // lookup has succeeded.
        waitFor("map ready") { map != null && view<View>(R.id.markerPic).isShown && lookupDone() }
        // The camera moves at zoom 19 in one step, with no animation.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 19f))
        // Gives the work queued by the move time to run before the caller clicks on.
        idle(300)
        return map!!
    }

    /** A new user's address list, still empty. */
    private fun emptyAddresses() = AccountScreens("user").apply {
        open(R.id.deliveryAddressesFragment)
        waitFor("empty list") { view<View>(R.id.emptyView).isShown }
    }

    /**
     * Depth-first search that returns v itself when it is a ListView, otherwise the first ListView
     * among its descendants. A view that is neither a ListView nor a ViewGroup gives null.
     */
    private fun listIn(v: View): ListView? =
        v as? ListView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { listIn(it) }

    @Test
    fun anAddressIsAddedByMovingTheMapThenMadeDefaultAndDeleted() {
        val s = emptyAddresses()
        val tower = LatLng(24.6906, 46.6853)
        s.newAddressAt(R.id.addButtonEmpty, tower)

        s.click(R.id.button)
        // Picks the row at adapter position 2 of the list now shown, then presses the button
        // again.
        s.view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        s.idle()
        s.click(R.id.button)
        // Saving without details is refused. The alert must contain the given word, and its full
        // text is the failure message.
        assertTrue(s.alert(), s.alert().contains("العنوان"))
        s.view<EditText>(R.id.detailsInput).setText("Tower office")
        s.click(R.id.button)
        s.waitFor("back on the list") { s.nav.currentDestination!!.id == R.id.deliveryAddressesFragment }
        s.waitFor("one address listed") { s.view<RecyclerView>(R.id.recycler).childCount == 1 }
        val repo = AddressRepo.getInstance()
        val saved = runBlocking { repo.getAddresses(s.user.id) }.body()!!.addresses.single()
        // Name and latitude are compared as one pair, so a single assert covers both.
        assertEquals("Tower office" to tower.latitude, saved.name to saved.lat)

        s.newAddressAt(R.id.addButton, LatLng(24.7, 46.7)) // keeping the preselected type, Home
        s.click(R.id.button)
        s.click(R.id.button)
        s.waitFor("two addresses listed") { s.nav.currentDestination!!.id == R.id.deliveryAddressesFragment && s.view<RecyclerView>(R.id.recycler).childCount == 2 }
        assertEquals("Home", (s.row(1, R.id.title) as TextView).text.toString())
        // Kept so the wait below can tell when a different adapter instance has replaced it.
        val shown = s.view<RecyclerView>(R.id.recycler).adapter
        s.confirm(1, R.id.item)
        // The list is fetched again (a new adapter) after the default is set; a delete before that is lost.
        s.waitFor("second is default") { s.view<RecyclerView>(R.id.recycler).adapter !== shown && (s.row(1, R.id.radio) as RadioButton).isChecked }
        // Deletes the first address, which is no longer the default.
        s.confirm(0, R.id.deleteButton)
        s.waitFor("first deleted") { s.view<RecyclerView>(R.id.recycler).childCount == 1 }
        // The address left is the second one, and it keeps the default flag.
        assertEquals(1, runBlocking { repo.getAddresses(s.user.id) }.body()!!.addresses.single().isDefault)
    }

    @Test
    fun aPullShowsAnAddressAddedMeanwhileWithTheAddButton() {
        val s = emptyAddresses()
        // The first empty load ends before the address is added, so only the pull can bring it
        // onto the list.
        s.idle(300)
        // Added straight through the repository, without the screen seeing it.
        runBlocking { AddressRepo.getInstance().addAddress(s.user.token, hashMapOf("address_type_id" to "1", "lat" to "24.7", "lng" to "46.7", "details" to "Olaya")) }
        // A pull ends in the refresh listener once its animation is drawn; Robolectric draws no frame, so it is called as the pull would.
        val pull = s.view<SwipeRefreshLayout>(R.id.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        s.waitFor("one address listed") { s.view<RecyclerView>(R.id.recycler).childCount == 1 }
        // Once the list has a row, the regular add button is shown instead of the empty-state one.
        assertTrue(s.view<View>(R.id.addButton).isShown)
    }

    @Test
    fun aFailedLookupLeavesNoEarlierAddressToSave() {
        val s = emptyAddresses()
        val map = s.newAddressAt(R.id.addButtonEmpty, LatLng(24.6906, 46.6853))
        // The first lookup must have succeeded, so a valid address exists before the network is
        // dropped.
        s.waitFor("address found") { s.lookupDone() }
        val cm = s.activity.getSystemService(ConnectivityManager::class.java)
        // Capabilities with no transport types are set on the active network, so the next lookup
        // runs without a connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.7, 46.7), 19f))
        s.idle(300)
        s.click(R.id.button)
        s.click(R.id.button)
        assertTrue(s.alert(), s.alert().contains(s.activity.getString(R.string.pick_valid_address)))
        assertEquals(s.activity.getString(R.string.addres_not_found), s.view<TextView>(R.id.locationLabel).text.toString())
        // After the failed lookup, the label shows the not-found text and the progress view is
        // hidden.
        assertFalse(s.view<View>(R.id.progressLoc).isShown)
    }
}
