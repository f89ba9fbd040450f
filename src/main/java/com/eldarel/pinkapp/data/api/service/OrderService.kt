/*
 * Declares the Retrofit calls for an order's life cycle. These run from placing and listing
 * orders, through a captain's accept, reject, start, invoice and finish steps, to cancelling,
 * paying, rating and coupon checks, and also include a push-notification send. Captain steps send
 * the X-Authorization token with user_id and order_id, and start and finish also send a position.
 * Listing, details, cancelling and rating take a caller-supplied @Url, so one method serves
 * whichever endpoint is passed. Only the invoice upload is multipart, and the notification send
 * posts a Gson JsonObject as its body.
 */
package com.eldarel.pinkapp.data.api.service

import com.google.gson.JsonObject
import com.eldarel.pinkapp.data.model.base.CouponBase
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.base.OrderBase
import com.eldarel.pinkapp.data.model.geocode.GeocoderResultsBase

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderService {

    /**
     * url picks the list endpoint, and lat and lng go as query parameters next to user_id.
     */
    @GET
    suspend fun getOrders(
        @Url url: String,
        @Query("user_id") userId: Int,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Response<ListDataBase>

    /**
     * Order fields come from the caller's map, so this interface fixes none of them besides the
     * token header.
     */
    @FormUrlEncoded
    @POST("user/add_order")
    suspend fun sendOrder(
        @Header("X-Authorization") token: String,
        @FieldMap body: HashMap<String, String>
    ): Response<OrderBase>

    /**
     * Same query shape as getOrders, with order_id added to select one order.
     */
    @GET
    suspend fun getOrderDetails(
        @Url url: String,
        @Query("order_id") orderId: Int,
        @Query("user_id") userId: Int,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Response<OrderBase>

    @FormUrlEncoded
    @POST("captain/reject_order")
    suspend fun rejectOrder(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int
    ): Response<OrderBase>

    @FormUrlEncoded
    @POST("captain/accept_order")
    suspend fun acceptOrder(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int
    ): Response<OrderBase>

    /**
     * Start and finish send the same five values and differ only in their path.
     */
    @FormUrlEncoded
    @POST("captain/start_delivery")
    suspend fun startOrderDelivery(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double
    ): Response<OrderBase>

    @FormUrlEncoded
    @POST("captain/finish_delivery")
    suspend fun finishOrderDelivery(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double
    ): Response<OrderBase>

    /**
     * The part map carries the text fields by name, and the invoice image is a separate part that
     * must carry its own name.
     */
    @Multipart
    @POST("captain/set_order_invoice")
    suspend fun sendOrderInvoice(
        @Header("X-Authorization") token: String,
        @PartMap body: HashMap<String, RequestBody>,
        @Part invoiceImage: MultipartBody.Part?
    ): Response<OrderBase>

    /**
     * Unlike the other order steps, this returns InfoBase, and cancel_reason is the only free-text
     * field sent.
     */
    @FormUrlEncoded
    @POST
    suspend fun cancelOrder(
        @Url url: String,
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int,
        @Field("cancel_reason") cancelReason: String?
    ): Response<InfoBase>

    /**
     * The rating fields come entirely from the caller's map, and url picks the endpoint.
     */
    @FormUrlEncoded
    @POST
    suspend fun rateOrder(
        @Url url: String,
        @Header("X-Authorization") token: String,
        @FieldMap body: HashMap<String, String>
    ): Response<OrderBase>

    @FormUrlEncoded
    @POST("user/pay_order")
    suspend fun confirmPayment(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int
    ): Response<OrderBase>

    /**
     * Sends no token header, so the user id and coupon code make up the whole request.
     */
    @FormUrlEncoded
    @POST("user/check_coupon_validity")
    suspend fun checkCoupon(
        @Field("user_id") userId: Int,
        @Field("coupon_code") couponCode: String
    ): Response<CouponBase>

    /**
     * The absolute URL bypasses the base URL. Authorization and Content-Type are passed on each
     * call, and the JsonObject is written as the raw body.
     */
    @POST("https://fcm.googleapis.com/fcm/send")
    suspend fun notify(
        @Header("Authorization") token: String,
        @Header("Content-Type") contentType: String,
        @Body body: JsonObject
    ): Response<GeocoderResultsBase>

}
