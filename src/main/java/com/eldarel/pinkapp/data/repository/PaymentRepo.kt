/*
 * Wraps the payment service's wallet lookup in a suspend call that runs on the IO dispatcher, and
 * offers a lazily created shared instance for callers that don't pass their own service.
 */
package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.data.api.client.RetrofitClient
import com.eldarel.pinkapp.data.api.service.PaymentService
import com.eldarel.pinkapp.data.model.base.WalletBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

open class PaymentRepo(
    private var service: PaymentService = RetrofitClient.getService(PaymentService::class.java)) {


    open suspend fun getWalletDetails(token: String?, user_id: Int): Response<WalletBase> = withContext(Dispatchers.IO) {
        return@withContext service.getWalletDetails(token, user_id)
    }

    companion object {

        private var instance: PaymentRepo? = null

        fun getInstance(): PaymentRepo {
            // Creates the instance on the first call and returns that same one on later calls.
            return instance ?: PaymentRepo().apply { instance = this }
        }
    }
}
