/*
 * Wraps each order call of an OrderService in a suspend function that runs it on Dispatchers.IO,
 * so a caller on the main thread can await the Retrofit Response without blocking. Every method
 * passes its arguments through unchanged and returns the raw Response, leaving status and body
 * checks to the caller. The service is fixed at construction and defaults to the one from
 * RetrofitClient, and the companion's getInstance hands out one shared repository built with that
 * default. Some calls take a full url, some a token and some both, so callers must supply what
 * each one asks for.
 */
package com.eldarel.pinkapp.data.repository

import com.google.gson.JsonObject
import com.eldarel.pinkapp.data.api.client.RetrofitClient
import com.eldarel.pinkapp.data.api.service.OrderService
import com.eldarel.pinkapp.data.model.base.CouponBase
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.base.OrderBase
import com.eldarel.pinkapp.data.model.geocode.GeocoderResultsBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.util.HashMap

/**
 * The service parameter lets another OrderService be passed in, and because the class and all its
 * methods are open, a subclass can replace any single call; without an argument the RetrofitClient
 * service is used.
 */
open class OrderRepo(private var service: OrderService = RetrofitClient.getService(OrderService::class.java)) {


    //    حالة الطلب

    open suspend fun getOrders(
        url: String, user_id: Int, lat: Double, lng: Double
    ): Response<ListDataBase> =
        withContext(Dispatchers.IO) {
            // No token is sent here, only the url, user id and the caller's coordinates.
            service.getOrders(
                url,
                user_id, lat, lng
            )
        }

    open suspend fun acceptOrder(
        token: String,
        user_id: Int,
        order_id: Int
    ): Response<OrderBase> = withContext(Dispatchers.IO) {
        service.acceptOrder(
            token,
            user_id,
            order_id,
        )
    }

    open suspend fun rejectOrder(token: String, user_id: Int, order_id: Int): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            service.rejectOrder(
                token,
                user_id,
                order_id
            )
        }

    open suspend fun cancelOrder(
        url: String,
        token: String,
        user_id: Int,
        order_id: Int,
        reason: String?
    ): Response<InfoBase> =
        withContext(Dispatchers.IO) {
            // reason is nullable and forwarded as it is, so a cancellation without a reason
            // reaches the service as null.
            service.cancelOrder(
                url,
                token,
                user_id,
                order_id,
                reason
            )
        }

    open suspend fun getOrderDetails(
        url: String,
        order_id: Int,
        user_id: Int,
        lat: Double,
        lng: Double
    ): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            service.getOrderDetails(
                url,
                order_id,
                user_id,
                lat,
                lng
            )
        }

    open suspend fun startOrderDelivery(
        token: String,
        user_id: Int,
        order_id: Int,
        lat: Double,
        lng: Double
    ): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            service.startOrderDelivery(
                token,
                user_id,
                order_id,
                lat,
                lng
            )
        }

    open suspend fun finishOrderDelivery(
        token: String,
        user_id: Int,
        order_id: Int,
        lat: Double,
        lng: Double
    ): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            service.finishOrderDelivery(
                token,
                user_id,
                order_id,
                lat,
                lng
            )
        }

    open suspend fun rateOrder(url: String, token: String, body: HashMap<String, String>): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            // The body map is passed on untouched, so its keys and values are entirely what the
            // caller builds.
            service.rateOrder(
                url,
                token,
                body
            )
        }

    open suspend fun notify(key: String, body: JsonObject): Response<GeocoderResultsBase> =
        withContext(Dispatchers.IO) {
            // Besides the caller's key and JsonObject body, the fixed string "application/json" is
            // always passed as the second argument; callers cannot change it.
            service.notify(
                key,
                "application/json",
                body
            )
        }

    open suspend fun sendOrderInvoice(
        token: String,
        body: HashMap<String, RequestBody>,
        image: MultipartBody.Part?
    ): Response<OrderBase> = withContext(Dispatchers.IO) {
        // image is nullable and forwarded as is, so an invoice can be sent with only the text
        // parts in body and a null image part.
        service.sendOrderInvoice(
            token,
            body,
            image
        )
    }

    open suspend fun sendOrder(token: String, body: HashMap<String, String>): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            service.sendOrder(
                token,
                body
            )
        }

    open suspend fun checkCoupon(user_id: Int, coupon_code: String): Response<CouponBase> =
        withContext(Dispatchers.IO) {
            service.checkCoupon(
                user_id,
                coupon_code
            )
        }

    open suspend fun confirmPayment(token: String, user_id: Int, order_id: Int, ): Response<OrderBase> =
        withContext(Dispatchers.IO) {
            service.confirmPayment(
                token,
                user_id,
                order_id,
            )
        }

    companion object {
        private var instance: OrderRepo? = null
        /**
         * The first call builds a repository with the default service and stores it; every later
         * call returns that same object, which is separate from any OrderRepo made with the
         * constructor directly.
         */
        fun getInstance(): OrderRepo {
            if (instance == null)
                instance = OrderRepo()
            return instance!!
        }
    }
}
