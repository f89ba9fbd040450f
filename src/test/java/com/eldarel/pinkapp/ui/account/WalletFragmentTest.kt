/*
 * Robolectric tests of the wallet screen. Each test places an order through OrderKit, signs its
 * captain in and opens the wallet destination. The first test compares the screen's labels and row
 * count with what PaymentRepo returns for the same captain. The second builds a
 * TransactionsAdapter by hand to check what a reused row view does when it is bound to a row
 * without an order.
 */
package com.eldarel.pinkapp.ui.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.repository.PaymentRepo
import com.eldarel.pinkapp.ui.orders.OrderKit
import com.eldarel.pinkapp.ui.orders.OrderKit.signIn
import com.eldarel.pinkapp.Screen.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    @Test
    fun captainSeesTheWalletTheServerKeepsForHisCashOrder() {
        // Only the middle element of the returned triple is kept, as the captain.
        val (_, captain, _) = OrderKit.order(4, paymentType = 1)
        signIn(captain)
        val host = OrderKit.host(R.id.walletFragment)
        val wallet = runBlocking { PaymentRepo.getInstance().getWalletDetails(captain.token, captain.id) }.body()!!
        // Keeps the text before the first space, so a label "120 unit" compares as "120". A label
        // with no space is kept whole.
        val text = { id: Int -> host.findViewById<TextView>(id).text.toString().substringBefore(' ') }
        // The fragment fills its labels after its own load finishes, so nothing is read until the
        // balance label has text.
        waitFor("the wallet") { text(R.id.balance).isNotEmpty() }
        // single throws unless exactly one balance entry has type id 7.
        val fee = wallet.balances.single { it.type.id == 7 }.amount.toDouble()
        // The order and ride counts are compared as literal strings after the cut.
        assertEquals(listOf(wallet.userBalance, wallet.profit, "1", "0"),
            listOf(R.id.balance, R.id.revenueTotal, R.id.ordersTotal, R.id.ridesTotal).map(text))
        assertEquals(fee, text(R.id.appFee).toDouble(), 0.0)
        // The list shows one adapter row per balance entry.
        assertEquals(wallet.balances.size, host.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }

    @Test
    fun aRowWithoutAnOrderTakesNoTapInTheViewOfADeliveryRow() {
        val (_, captain, _) = OrderKit.order(4, paymentType = 1)
        signIn(captain)
        val host = OrderKit.host(R.id.walletFragment)
        val delivery = runBlocking { PaymentRepo.getInstance().getWalletDetails(captain.token, captain.id) }.body()!!.balances.first()
        val tapped = mutableListOf<Int>()
        // The second row is a copy of the first with its order cleared. The click lambda records
        // every value passed to it.
        val adapter = TransactionsAdapter(listOf(delivery, delivery.copy(order = null)), host) { tapped += it }
        // One view shows the delivery row, then is reused for the row without an order.
        val holder = adapter.createViewHolder(host.findViewById(R.id.recycler), 0)
        adapter.bindViewHolder(holder, 0)
        // Binding position 1 into the holder that position 0 set up checks that the earlier click
        // handling does not carry over.
        adapter.bindViewHolder(holder, 1)
        holder.binding.item.performClick()
        assertEquals(emptyList<Int>(), tapped)
        assertFalse(holder.binding.item.isClickable)
    }
}
