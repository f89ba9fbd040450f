package com.eldarel.pinkapp.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.stub.ApiServer
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Drives the API stand-in through the view models the way the screens call them. */
@RunWith(RobolectricTestRunner::class)
class ApiViewModelsTest {
    private val app: Application = RuntimeEnvironment.getApplication().also { ApiServer.start() }
    private val auth = AuthViewModel(app)
    private val general = GeneralViewModel(app)
    private val address = AddressViewModel(app)
    private val orders = OrderViewModel(app)
    private val here = LatLng(24.7114, 46.6744) // where its order starts: the captain there is offered it

    /** Runs [call] and waits (up to 5 s, idling the main looper) for the result it posts here. */
    private fun <T> MutableLiveData<Resource<T>>.on(call: () -> Unit): Resource<T> {
        value = null
        call()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf { it.status != Status.LOADING }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    private fun <T> MutableLiveData<Resource<T>>.ok(call: () -> Unit): T =
        on(call).also { assertEquals(it.message, Status.SUCCESS, it.status) }.data!!

    private fun refusal(result: Resource<*>) = "${result.status} ${result.message} ${result.errors?.map { it.field }}"

    /** Registers, activates (captains also complete the profile), logs in and stores the user as the screens do. */
    private fun account(type: String, mobile: String = "05${next++}"): User {
        Hawk.put("fcm_token", "device-$mobile")
        val body = hashMapOf("first_name" to "Sara", "mobile" to mobile, "password" to "secret1", "city_id" to "1",
            "lat" to "${here.latitude}", "lng" to "${here.longitude}")
        val code = { ApiServer.codeFor(mobile)!! }
        if (type == "user") {
            auth.registerUserResponse.ok { auth.registerUser(body) }
            auth.userActivatedResponse.ok { auth.activateMobileUser(mobile, code()) }
        } else {
            auth.registerUserResponse.ok { auth.registerCaptain(body) }
            auth.userActivatedResponse.ok { auth.activateMobileCaptain(mobile, code()) }
            val image = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
            val car = hashMapOf("mobile" to mobile, "car_brand_id" to "1", "car_names" to "Camry", "car_year" to "2020",
                "car_numbers" to "ABC 123", "bank" to "2", "bank_iban" to "SA0380000000608010167519")
            val files = HashMap(listOf("image", "identity_image", "license_image", "insurance_image").associateWith<String, File?> { image })
            auth.userResponse.ok { auth.completeCaptainProfile(car, files) }
        }
        return auth.userResponse.ok { auth.login(mobile, "secret1", here) }.user.also { Hawk.put("user", it) }
    }

    @Test
    fun accountIsMadeWithTheSmsCodeAndRefusalsShowTheServersMessage() {
        val user = account("user")
        assertEquals("user", Hawk.get<User>("user").userType)
        val used = auth.registerUserResponse.on { auth.registerUser(hashMapOf("first_name" to "Mona", "mobile" to user.mobile, "password" to "x")) }
        assertEquals("ERROR The mobile has already been taken. [mobile]", refusal(used))
        assertEquals("ERROR The mobile or the password is wrong null", refusal(auth.userResponse.on { auth.login(user.mobile, "wrong", here) }))
        auth.userResponse.ok { auth.forgetPassword(user.mobile) }
        val wrong = if (ApiServer.codeFor(user.mobile) == 1111) 2222 else 1111
        assertEquals("ERROR The code is wrong [code]", refusal(auth.userActivatedResponse.on { auth.checkForgotCode(user.mobile, wrong) }))
    }

    @Test
    fun configurationListsAndPagesComeFromTheServer() {
        val config = general.configResponse.ok { general.getConfig() }
        assertEquals("Cash", config.paymentTypes.first { it.id == 1 }.nameEn)
        assertTrue(config.cases.all { it.colorHex.startsWith("#") } && config.carTypes.first().carModels.isNotEmpty())
        assertTrue(general.cityResponse.ok { general.getCities() }.cities.isNotEmpty())
        assertTrue(general.banksResponse.ok { general.getBanks() }.banks.isNotEmpty())
        assertTrue(general.infoResponse.ok { general.getAppInfo("rules") }.page.content.isNotEmpty())
    }

    @Test
    fun addressesKeepOneDefaultAndCanBeDeleted() {
        account("user")
        for (name in listOf("Home", "Work")) address.addResponse.ok {
            address.addAddress(hashMapOf("details" to name, "address_name" to name, "address_type_id" to "1", "lat" to "24.7", "lng" to "46.6"))
        }
        val work = address.dataResponse.ok { address.getAddresses() }.addresses.first { it.details == "Work" }
        address.defaultResponse.ok { address.setDefaultAddress(work.id) }
        assertEquals(listOf("Work"), address.dataResponse.ok { address.getAddresses() }.addresses.filter { it.isDefault == 1 }.map { it.details })
        address.deleteResponse.ok { address.deleteAddress(work.id) }
        assertEquals(listOf("Home"), address.dataResponse.ok { address.getAddresses() }.addresses.map { it.details })
    }

    @Test
    fun mapsAnswerFromThePlaceList() {
        val route = address.pathsResponse.ok { address.getPaths(LatLng(24.7114, 46.6744), LatLng(24.6906, 46.6853)) }.routes.single()
        assertEquals(2540.0, route.legs.single().distance.value.toDouble(), 30.0)
        assertEquals(2, PolyUtil.decode(route.overviewPolyline.points).size)
        assertTrue(address.geocoderResponse.ok { address.getLocationAddress(LatLng(24.6480, 46.7100)) }.results.single().formattedAddress.contains("المربع"))
        val malls = address.placesResponse.ok { address.getNearbyLocations(LatLng(24.79, 46.73), "mall") }.results
        assertEquals(listOf("غرناطة مول", "رياض بارك مول"), malls.map { it.name }) // in Lingver's language, ar
    }

    @Test
    fun orderRunsFromCouponToRatingIntoWalletNotificationsAndPush() {
        val captain = account("captain")
        val user = account("user")
        assertEquals("ERROR The coupon code is not valid [coupon_code]", refusal(orders.couponResponse.on { orders.checkCoupon("NOPE") }))
        val coupon = orders.couponResponse.ok { orders.checkCoupon("HALF") }.coupon
        val id = orders.orderResponse.ok {
            orders.sendOrder(hashMapOf("type" to "taxi", "payment_type" to "3", "coupon_id" to "${coupon.id}", "distance" to "10",
                "in_address_id" to "0", "from_lat" to "24.7114", "from_lng" to "46.6744", "from_address_info" to "Kingdom Centre",
                "out_address_id" to "0", "to_lat" to "24.6906", "to_lng" to "46.6853", "to_address_info" to "Al Faisaliah"))
        }.order.id

        Hawk.put("user", captain)
        assertTrue(orders.ordersResponse.ok { orders.getOrders(here) }.newOrders.any { it.id == id })
        orders.acceptResponse.ok { orders.acceptOrder(id) }
        orders.startResponse.ok { orders.startOrder(id, here) }
        // 10 km at 2 = 20, half off = 10, tax 15% of 20 = 3
        assertEquals("13.00", orders.finishResponse.ok { orders.finishOrder(id, here) }.order.totalPrice)

        Hawk.put("user", user)
        val order = orders.orderResponse.ok { orders.getOrderDetails(id, here) }.order
        orders.fcmResponse.ok { orders.sendNotification(order, "Thanks") }
        assertEquals(captain.userDevice.deviceKey, ApiServer.pushes.last()["to"].asString)
        orders.paymentResponse.ok { orders.confirmPayment(id) }
        orders.orderResponse.ok { orders.rateOrder(id, 4f, "Kind") }

        Hawk.put("user", captain)
        val wallet = PaymentViewModel(app).let { it.walletResponse.ok { it.getWalletDetails() } }
        // app fee 10% of 20 = 2, tax 3: the app owes the captain 13 - 2 - 3 = 8
        assertEquals("8.00", wallet.userBalance)
        assertEquals(4.0, wallet.captain.rate, 0.0)
        val notices = general.dataResponse.ok { general.getNotifications() }.notifications
        assertEquals(listOf("OrderIsPaid", "Chat", "NewCaptainOrderNotification"), notices.map { it.action })
        general.infoResponse.ok { general.deleteNotification(notices.first().id) }
        assertEquals(notices.size - 1, general.dataResponse.ok { general.getNotifications() }.notifications.size)
    }

    private companion object {
        var next = (System.nanoTime() % 1_000_000).toInt() * 100
    }
}
