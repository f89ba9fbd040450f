/*
 * Wraps an AuthService built by RetrofitClient and exposes each account and authentication call as
 * a suspend function that runs the call on Dispatchers.IO, so a caller on the main thread can
 * await it without blocking. Most methods forward their arguments unchanged. login and
 * updateLocation split a LatLng into latitude and longitude, and login also adds a fixed platform
 * string. Results come back as the raw Retrofit Response wrapping UserBase, so callers must check
 * status codes and error bodies themselves. The companion's getInstance hands out one cached
 * instance.
 */
package com.eldarel.pinkapp.data.repository

import com.google.android.gms.maps.model.LatLng
import com.eldarel.pinkapp.data.api.client.RetrofitClient
import com.eldarel.pinkapp.data.api.service.AuthService
import com.eldarel.pinkapp.data.model.base.UserBase
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The default argument fetches the service from RetrofitClient. Constructing with another
 * AuthService skips RetrofitClient, and that instance is separate from the one getInstance caches.
 */
class AuthRepo(private var service: AuthService = RetrofitClient.getService(AuthService::class.java)) {

    companion object {
        private var INSTANCE: AuthRepo? = null

        /**
         * On the first call INSTANCE is null, so the Elvis branch builds a repo and stores it
         * through also. Later calls return that stored object.
         */
        fun getInstance(): AuthRepo {
            return INSTANCE ?: AuthRepo().also { INSTANCE = it }
        }
    }

    suspend fun activateMobileCaptain(mobile: String, code: Int): Response<UserBase> {
        // withContext suspends the caller until the block finishes on the IO pool and returns its
        // value. An exception thrown by the service call is rethrown to the caller rather than
        // wrapped in the Response.
        return withContext(Dispatchers.IO) {
            service.activateMobileCaptain(mobile, code)
        }
    }

    suspend fun activateMobileUser(mobile: String, code: Int): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.activateMobileUser(mobile, code)
        }
    }

    suspend fun activateNewMobile(
        url: String,
        token: String,
        body: HashMap<String, String>
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.activateNewMobile(url, token, body)
        }
    }

    suspend fun changePassword(
        url: String,
        token: String,
        body: HashMap<String, String>
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.changePassword(url, token, body)
        }
    }

    suspend fun checkNewMobile(
        url: String,
        token: String,
        mobile: String,
        id: Int
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.checkNewMobile(url, token, mobile, id)
        }
    }

    suspend fun checkPasswordCode(mobile: String, code: Int): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.checkPasswordCode(mobile, code)
        }
    }

    suspend fun checkUserMobile(mobile: String): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.checkUserMobile(mobile)
        }
    }

    /**
     * A null key, a null images list or null parts inside the list are forwarded as they are. How
     * they are encoded is decided by AuthService.
     */
    suspend fun completeCaptainProfile(
        key: String?,
        body: HashMap<String, RequestBody>,
        images: List<MultipartBody.Part?>?
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.completeCaptainProfile(key, body, images)
        }
    }

    suspend fun forgetPassword(mobile: String): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.forgetPassword(mobile)
        }
    }

    suspend fun login(
        mobile: String,
        password: String,
        location: LatLng,
        key: String?
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            // key is passed first, ahead of mobile, and the literal "Android" is appended. For
            // LatLng(30.0, 31.2) the call receives latitude 30.0 and longitude 31.2, in that
            // order.
            service.login(key, mobile, password, location.latitude, location.longitude, "Android")
        }
    }

    suspend fun logout(url: String, id: Int): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.logout(url, id)
        }
    }

    suspend fun registerCaptain(key: String?, body: HashMap<String, String>): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.registerCaptain(key, body)
        }
    }

    suspend fun registerUser(key: String?, body: HashMap<String, String>): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.registerUser(key, body)
        }
    }

    suspend fun resendCodeCaptain(mobile: String): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.resendCodeCaptain(mobile)
        }
    }

    suspend fun resendCodeUser(mobile: String): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.resendCodeUser(mobile)
        }
    }

    suspend fun resendForgetCode(mobile: String): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.resendForgetCode(mobile)
        }
    }

    suspend fun resetPassword(
        mobile: String,
        password: String,
        password_confirmation: String
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            // password and password_confirmation are not compared here. Both are sent exactly as
            // given.
            service.resetPassword(mobile, password, password_confirmation)
        }
    }

    suspend fun updateLocation(
        token: String,
        user_id: Int,
        location: LatLng
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            // The coordinates are split the same way as in login, latitude before longitude.
            service.updateLocation(token, user_id, location.latitude, location.longitude)

        }
    }

    suspend fun updateProfile(
        url: String,
        token: String,
        body: HashMap<String, String>
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            service.updateProfile(url, token, body)
        }
    }

    suspend fun updateStatus(
        token: String,
        user_id: Int,
        is_available: Int
    ): Response<UserBase> {
        return withContext(Dispatchers.IO) {
            // is_available is sent as the given Int with no range check in this method.
            service.updateStatus(token, user_id, is_available)
        }
    }
}
