/*
 * Declares the Retrofit calls for sign-up, login, mobile verification, password recovery and
 * profile changes for two kinds of account, captain and user. Registration, login and captain
 * profile completion send a device-key header, while location, status and profile updates send an
 * X-Authorization token. Several calls take a full @Url instead of a fixed path, so one method
 * serves whichever endpoint the caller passes. Most bodies are form-encoded, and completing a
 * captain profile is the one multipart upload.
 */
package com.eldarel.pinkapp.data.api.service

import com.eldarel.pinkapp.data.model.base.UserBase

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface AuthService {

    // Captain
    @FormUrlEncoded
    @POST("forget_password")
    suspend fun forgetPassword(
        @Field("mobile") mobile: String?
    ): Response<UserBase>

    /**
     * Registration fields arrive as a map built by the caller, so the required keys are not fixed
     * here, and the device-key header travels alongside them.
     */
    @FormUrlEncoded
    @POST("captain/register")
    suspend fun registerCaptain(
        @Header("device-key") deviceKey: String?,
        @FieldMap body: HashMap<String, String>
    ): Response<UserBase>

    /**
     * The code is an Int form field, so it is sent as its decimal value: a typed code of 0123 goes
     * out as 123.
     */
    @FormUrlEncoded
    @POST("captain/activate_mobile")
    suspend fun activateMobileCaptain(
        @Field("mobile") mobile: String?,
        @Field("code") activeCode: Int
    ): Response<UserBase>

    @FormUrlEncoded
    @POST("captain/resend_code")
    suspend fun resendCodeCaptain(
        @Field("mobile") mobile: String?
    ): Response<UserBase>

    @Multipart
    @POST("captain/complete-profile")
    suspend fun completeCaptainProfile(
        @Header("device-key") deviceKey: String?,
        @PartMap body: HashMap<String, RequestBody>,
        @Part images: List<MultipartBody.Part?>?

    ): Response<UserBase>

    /**
     * lat and lng are sent as the decimal text of the Double values, and the token and user id are
     * needed on every call.
     */
    @FormUrlEncoded
    @POST("captain/update_captain_location")
    suspend fun updateLocation(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double
    ): Response<UserBase>

    /**
     * is_available is an integer field rather than a boolean, so the caller maps its on or off
     * state to a number.
     */
    @FormUrlEncoded
    @POST("captain/update_work_status")
    suspend fun updateStatus(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("is_available") is_available: Int
    ): Response<UserBase>

    // User

    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Header("device-key") deviceKey: String?,
        @Field("mobile") username: String?,
        @Field("password") password: String?,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("device_type") device_type: String?
    ): Response<UserBase>

    @FormUrlEncoded
    @POST("user/register")
    suspend fun registerUser(
        @Header("device-key") deviceKey: String?,
        @FieldMap body: HashMap<String, String>
    ): Response<UserBase>

    @FormUrlEncoded
    @POST("user/activate_mobile")
    suspend fun activateMobileUser(
        @Field("mobile") mobile: String?,
        @Field("code") activeCode: Int
    ): Response<UserBase>

    @FormUrlEncoded
    @POST("user/resend_code")
    suspend fun resendCodeUser(
        @Field("mobile") mobile: String?
    ): Response<UserBase>

    @FormUrlEncoded
    @POST
    suspend fun logout(
        @Url url: String,
        @Field("user_id") id: Int
    ): Response<UserBase>

    /**
     * As with logout, the target comes from url, and the token header plus the caller's field map
     * make up the rest of the request.
     */
    @FormUrlEncoded
    @POST
    suspend fun activateNewMobile(
        @Url url: String,
        @Header("X-Authorization") token: String,
        @FieldMap body: HashMap<String, String>
    ): Response<UserBase>

    @FormUrlEncoded
    @POST
    suspend fun changePassword(
        @Url url: String,
        @Header("X-Authorization") token: String,
        @FieldMap body: HashMap<String, String>
    ): Response<UserBase>

    @FormUrlEncoded
    @POST
    suspend fun updateProfile(
        @Url url: String,
        @Header("X-Authorization") token: String,
        @FieldMap body: HashMap<String, String>
    ): Response<UserBase>

    @FormUrlEncoded
    @POST
    suspend fun checkNewMobile(
        @Url url: String,
        @Header("X-Authorization") token: String,
        @Field("mobile") mobile: String?,
        @Field("user_id") user_id: Int
    ): Response<UserBase>

    /**
     * Takes no token, so the mobile number alone names the account. Both password fields are sent
     * exactly as given.
     */
    @POST("reset_password")
    @FormUrlEncoded
    suspend fun resetPassword(
        @Field("mobile") mobile: String?,
        @Field("password") password: String?,
        @Field("password_confirmation") passwordConfirmation: String?
    ): Response<UserBase>

    @POST("resend_forget_code")
    @FormUrlEncoded
    suspend fun resendForgetCode(
        @Field("mobile") mobile: String?
    ): Response<UserBase>

    /**
     * The code travels as an Int form field, the same way as in the activation calls.
     */
    @POST("check_password_code")
    @FormUrlEncoded
    suspend fun checkPasswordCode(
        @Field("mobile") mobile: String?,
        @Field("code") code: Int
    ): Response<UserBase>

    @POST("user/check_mobile")
    @FormUrlEncoded
    suspend fun checkUserMobile(
        @Field("mobile") mobile: String?
    ): Response<UserBase>
}
