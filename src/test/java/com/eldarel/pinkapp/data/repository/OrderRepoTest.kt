package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.data.repository.ApiKit.error
import com.eldarel.pinkapp.data.repository.ApiKit.here
import com.eldarel.pinkapp.data.model.auth.User
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderRepoTest {
    private val orders = OrderRepo.getInstance()
    private val general = GeneralRepo.getInstance()
    private val lat = here.latitude
    private val lng = here.longitude

    private suspend fun order(user: User, vararg extra: Pair<String, String>) = orders.sendOrder(user.token, hashMapOf(
        "user_id" to "${user.id}", "distance" to "10", "in_address_id" to "0", "from_lat" to "24.7114", "from_lng" to "46.6744",
        "from_address_info" to "Kingdom Centre", "out_address_id" to "0", "to_lat" to "24.6906", "to_lng" to "46.6853",
        "to_address_info" to "Al Faisaliah", *extra)).body()!!.order.id

    private suspend fun actions(user: User) =
        general.getNotifications("${user.userType}/get_user_notifications", user.id).body()!!.notifications.map { it.action }

    @Test
    fun taxiOrderIsTakenDrivenPaidRatedAndCountedInTheWallet() = runBlocking {
        val user = ApiKit.account("user")
        val captain = ApiKit.account("captain")
        assertEquals("coupon_code", orders.checkCoupon(user.id, "NOPE").error().errors!!.single()!!.field)
        assertEquals(0, orders.checkCoupon(user.id, "OLD").body()!!.coupon.isValid)
        val coupon = orders.checkCoupon(user.id, "HALF").body()!!.coupon
        val id = order(user, "type" to "taxi", "payment_type" to "3", "coupon_id" to "${coupon.id}")

        assertTrue(orders.getOrders("captain/get_orders", captain.id, lat, lng).body()!!.newOrders.any { it.id == id })
        orders.acceptOrder(captain.token, captain.id, id)
        assertEquals(422, orders.acceptOrder(captain.token, captain.id, id).code())
        orders.startOrderDelivery(captain.token, captain.id, id, lat, lng)
        val finished = orders.finishOrderDelivery(captain.token, captain.id, id, lat, lng).body()!!.order
        // 10 km at 2 = 20, half off = 10, tax 15% of 20 = 3
        assertEquals("13.00", finished.totalPrice)
        val wallet = PaymentRepo.getInstance()
        assertEquals(0, wallet.getWalletDetails(captain.token, captain.id).body()!!.orderCount)

        orders.confirmPayment(user.token, user.id, id)
        orders.rateOrder("user/rate_order", user.token, hashMapOf("user_id" to "${user.id}", "order_id" to "$id", "rate" to "4"))
        val details = wallet.getWalletDetails(captain.token, captain.id).body()!!
        // app fee 10% of 20 = 2, tax 3: the app owes the captain 8
        assertEquals("8.00", details.userBalance)
        assertEquals(listOf(1, 7, 8), details.balances.map { it.type.id })
        assertEquals(4.0, details.captain.rate, 0.0)
        assertEquals("4", general.getRates(captain.id, "captain/get_rates").body()!!.rates.single().rate)

        assertEquals(listOf("UserOrderFinished", "CaptainArrivalNotification", "ChangeOrderStatus"), actions(user))
        assertEquals(listOf("OrderIsPaid", "NewCaptainOrderNotification"), actions(captain))
        val paid = general.getNotifications("captain/get_user_notifications", captain.id).body()!!.notifications.first()
        general.deleteNotification("captain/delete_notification", paid.id)
        assertEquals(listOf("NewCaptainOrderNotification"), actions(captain))
    }

    @Test
    fun captainCancelOffersTheOrderAgainAndTheUserCancelsIt() = runBlocking {
        val user = ApiKit.account("user")
        val captain = ApiKit.account("captain")
        val id = order(user, "type" to "delivery", "payment_type" to "1", "order_details" to "Two coffees")
        orders.acceptOrder(captain.token, captain.id, id)
        val invoice = hashMapOf("user_id" to "${captain.id}", "order_id" to "$id", "price" to "50")
            .mapValues { it.value.toRequestBody(MultipartBody.FORM) }
        assertEquals("73.00", orders.sendOrderInvoice(captain.token, HashMap(invoice), null).body()!!.order.totalPrice)

        orders.cancelOrder("captain/cancel_order", captain.token, captain.id, id, "Car broke down")
        assertEquals("CaptainCanceledOrder", actions(user).first())
        assertFalse(orders.getOrders("captain/get_orders", captain.id, lat, lng).body()!!.newOrders.any { it.id == id })
        assertTrue(orders.cancelOrder("user/cancel_order", user.token, user.id, id, "Too late").isSuccessful)
        assertEquals(5, orders.getOrderDetails("user/get_order_details", id, user.id, lat, lng).body()!!.order.statusId)
        assertEquals(422, orders.cancelOrder("user/cancel_order", user.token, user.id, id, "").code())
    }
}
