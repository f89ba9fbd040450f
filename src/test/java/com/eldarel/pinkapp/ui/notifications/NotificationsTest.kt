/*
 * Checks notifications from the user's side. A push handed to FCMController must show a system
 * notification and raise the badge on the notifications tab. The list tab must clear the badge,
 * refresh when another push arrives and open the order when a row is tapped. AccountScreens holds
 * the signed-in MainActivity and its helpers. Orders are created with orderBy and moved on through
 * the captain's repository calls, so each push names an existing order.
 */
package com.eldarel.pinkapp.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.data.repository.OrderRepo
import com.eldarel.pinkapp.ui.AccountScreens
import com.eldarel.pinkapp.ui.MainActivity
import com.eldarel.pinkapp.ui.orders.FollowOrderActivity
import com.eldarel.pinkapp.ui.orders.OrderKit.push
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * getBadge gives null when the tab has no badge, which the second test checks once the list
     * has been opened.
     */
    private fun AccountScreens.badge() = activity.binding.bottomNavBar.getBadge(R.id.notificationsFragment)

    @Test
    fun aPushShowsANotificationRaisesTheBadgeAndItsTapOpensTheOrder() {
        val s = AccountScreens("user")
        val id = s.orderBy(s.user)
        push("ChangeOrderStatus", id)
        s.idle()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() requires exactly one notification, titled with the push's action.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("ChangeOrderStatus", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(1, s.badge()!!.number)

        // The notification's content intent is replayed as the intent of a fresh MainActivity,
        // which must then start a screen for the same order id.
        val tapped = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntents.last()).setup().get()
        s.waitFor("the order followed") { shadowOf(tapped).peekNextStartedActivity()?.getIntExtra("order_id", 0) == id }
    }

    @Test
    fun theListClearsTheBadgeRefreshesOnAPushAndOpensTheOrder() {
        val s = AccountScreens("user")
        // The captain's account is fetched apart from the signed-in user and accepts the order
        // before the first push.
        val captain = runBlocking { ApiKit.account("captain") }
        val orders = OrderRepo.getInstance()
        val id = s.orderBy(s.user)
        runBlocking { orders.acceptOrder(captain.token, captain.id, id) }
        push("ChangeOrderStatus", id)
        s.idle()
        // Selecting the tab lists the one notification and removes the badge.
        s.activity.binding.bottomNavBar.selectedItemId = R.id.notificationsFragment
        s.waitFor("one notification") { s.view<RecyclerView>(R.id.recycler).childCount == 1 }
        assertNull(s.badge())

        // The delivery is started before the arrival push. The list must then refresh to two rows,
        // with the newest at position 0.
        runBlocking { orders.startOrderDelivery(captain.token, captain.id, id, ApiKit.here.latitude, ApiKit.here.longitude) }
        s.locate()
        push("CaptainArrivalNotification", id)
        s.waitFor("list refreshed") { s.view<RecyclerView>(R.id.recycler).childCount == 2 }
        val newest = s.view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Captain arrived", newest.findViewById<TextView>(R.id.titleTxt).text)
        // Tapping the newest row must start FollowOrderActivity.
        newest.findViewById<View>(R.id.item).performClick()
        s.waitFor("order followed") {
            shadowOf(s.activity).peekNextStartedActivity()?.component?.className == FollowOrderActivity::class.java.name
        }
    }
}
