/*
 * Declares the payment calls: paying an order and reading a captain's wallet, both using the
 * X-Authorization token.
 */
package com.eldarel.pinkapp.data.api.service

import com.eldarel.pinkapp.data.model.base.OrderBase
import com.eldarel.pinkapp.data.model.base.WalletBase

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentService {

    /**
     * Posts the same path and fields as confirmPayment in OrderService.
     */
    @FormUrlEncoded
    @POST("user/pay_order")
    suspend fun payOrder(
        @Header("X-Authorization") token: String,
        @Field("user_id") userId: Int,
        @Field("order_id") orderId: Int
    ): Response<OrderBase>

    /**
     * Here the token may be null, unlike in payOrder, and the user id goes as a query parameter.
     */
    @GET("captain/wallet_details")
    suspend fun getWalletDetails(
        @Header("X-Authorization") token: String?,
        @Query("user_id") userId: Int
    ): Response<WalletBase>
}
