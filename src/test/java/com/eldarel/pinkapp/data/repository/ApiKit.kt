/*
 * Test fixtures for the API: fresh mobile numbers, and fully activated user or captain accounts
 * made through AuthRepo against ApiServer the same way the app signs up. Every entry point starts
 * the server first, so tests can call these in any order.
 */
package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.base.UserBase
import com.eldarel.pinkapp.stub.ApiServer
import com.eldarel.pinkapp.utill.extentions.toPart
import com.google.android.gms.maps.model.LatLng
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/** Starts the API stand-in at RetrofitClient's default address and makes activated accounts through the app's repositories. */
object ApiKit {
    val here = LatLng(24.7136, 46.6753)
    /**
     * The seed is the nanosecond clock modulo a million, times 100, so separate runs start from
     * different numbers. The atomic counter keeps concurrent callers from getting the same number.
     */
    private val next = AtomicInteger((System.nanoTime() % 1_000_000).toInt() * 100)

    /** Safe to call from every test: a running stand-in (of any class loader) is kept. */
    fun start() = ApiServer.start()

    /**
     * The counter is zero-padded to eight digits after 05, so a counter of 1234 gives 0500001234.
     */
    fun mobile() = "05%08d".format(Locale.US, next.incrementAndGet()).also { start() }

    suspend fun account(type: String, mobile: String = mobile(), password: String = "secret1"): User {
        start()
        val auth = AuthRepo.getInstance()
        val body = hashMapOf("first_name" to "Sara", "last_name" to type, "mobile" to mobile, "password" to password,
            "city_id" to "1", "delivery_type" to "all", "lat" to "${here.latitude}", "lng" to "${here.longitude}")
        // Any type other than "user" takes the captain path, and the device id is built from the
        // mobile so that each account has its own.
        if (type == "user") auth.registerUser("device-$mobile", body) else auth.registerCaptain("device-$mobile", body)
        // The activation code is read straight from the server, and the !! fails when the server
        // holds no code for this number.
        val code = ApiServer.codeFor(mobile)!!
        if (type == "user") auth.activateMobileUser(mobile, code) else {
            auth.activateMobileCaptain(mobile, code)
            // Captains also send their car, bank and image parts before logging in.
            completeProfile(mobile)
        }
        return auth.login(mobile, password, here, "device-$mobile").body()!!.user
    }

    suspend fun completeProfile(mobile: String): Response<UserBase> {
        val fields = hashMapOf("mobile" to mobile, "car_brand_id" to "1", "car_names" to "Camry", "car_year" to "2020",
            "car_numbers" to "ABC 123", "bank" to "2", "bank_iban" to "SA0380000000608010167519")
            .mapValues { it.value.toRequestBody(MultipartBody.FORM) }
        // The same three-byte file is sent as all four image parts and is deleted when the JVM
        // exits.
        val image = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val parts = listOf("image", "identity_image", "license_image", "insurance_image").map { image.toPart(it) }
        return AuthRepo.getInstance().completeCaptainProfile("device-$mobile", HashMap(fields), parts)
    }
}
