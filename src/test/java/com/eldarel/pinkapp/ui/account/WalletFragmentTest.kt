package com.eldarel.pinkapp.ui.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.ui.orders.OrderKit
import com.eldarel.pinkapp.ui.orders.OrderKit.signIn
import com.eldarel.pinkapp.Screen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    @Test
    fun captainSeesWhatHisCashOrderLeftHimOwing() {
        val (_, captain, _) = OrderKit.order(4, paymentType = 1)
        signIn(captain)
        val host = OrderKit.host(R.id.walletFragment)
        val text = { id: Int -> host.findViewById<TextView>(id).text.toString() }
        waitFor("the wallet") { text(R.id.balance).isNotEmpty() }
        // 10 km at 2 = 20, tax 15% = 3, app fee 10% = 2: cash leaves the captain owing 5 and earning 18.
        assertEquals(listOf("-5.00", "18.00", "2", "1", "0"),
            listOf(R.id.balance, R.id.revenueTotal, R.id.appFee, R.id.ordersTotal, R.id.ridesTotal).map { text(it).substringBefore(' ') })
        assertEquals(3, host.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }
}
