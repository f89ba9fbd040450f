/*
 * Checks that AuthViewModel and OrderViewModel pass the server's refusals to the screen as ERROR
 * Resources that carry its message and the names of the failing fields. ApiServer is started while
 * the test instance is built, before the view models exist. Each call goes through on, which
 * clears the LiveData, makes the call and waits for the first result that is not LOADING.
 */
package com.eldarel.pinkapp.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.repository.ApiKit
import com.eldarel.pinkapp.stub.ApiServer
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view models' refusals that no screen test meets: the server's message and fields reach the screen. */
@RunWith(RobolectricTestRunner::class)
class ApiViewModelsTest {
    private val app: Application = RuntimeEnvironment.getApplication().also { ApiServer.start() }
    private val auth = AuthViewModel(app)
    private val orders = OrderViewModel(app)

    /** Runs [call] and waits (up to 5 s, idling the main looper) for the result it posts here. */
    private fun <T> MutableLiveData<Resource<T>>.on(call: () -> Unit): Resource<T> {
        // Clearing first stops a result left over from an earlier call from being taken as this
        // call's answer.
        value = null
        call()
        // 500 rounds of idling plus a 10 ms sleep cap the wait at about 5 s.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf { it.status != Status.LOADING }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    /**
     * Gives one string per result, for example ERROR The code is wrong [code].
     */
    private fun refusal(result: Resource<*>) = "${result.status} ${result.message} ${result.errors?.map { it.field }}"

    @Test
    fun takenMobileWrongForgotCodeAndBadCouponShowTheServersMessage() {
        val user = runBlocking { ApiKit.account("user") }.also { Hawk.put("user", it) }
        val used = auth.registerUserResponse.on { auth.registerUser(hashMapOf("first_name" to "Mona", "mobile" to user.mobile, "password" to "x")) }
        assertEquals("ERROR The mobile has already been taken. [mobile]", refusal(used))
        assertEquals(Status.SUCCESS, auth.userResponse.on { auth.forgetPassword(user.mobile) }.status)
        // Picks a code that is sure to be wrong: 1111, or 2222 when 1111 is the code that was
        // sent.
        val wrong = if (ApiServer.codeFor(user.mobile) == 1111) 2222 else 1111
        assertEquals("ERROR The code is wrong [code]", refusal(auth.userActivatedResponse.on { auth.checkForgotCode(user.mobile, wrong) }))
        assertEquals("ERROR The coupon code is not valid [coupon_code]", refusal(orders.couponResponse.on { orders.checkCoupon("NOPE") }))
    }
}
