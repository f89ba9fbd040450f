/*
 * Wraps a Retrofit GeneralService so that each request runs inside withContext(Dispatchers.IO) and
 * hands the raw Response back to the caller, without checking status codes or unwrapping bodies. A
 * companion object keeps one lazily built shared repo for callers that do not supply their own
 * service, and the internal mutable service field can be replaced after construction.
 */
package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.data.api.client.RetrofitClient
import com.eldarel.pinkapp.data.api.service.GeneralService
import com.eldarel.pinkapp.data.model.base.BankBase
import com.eldarel.pinkapp.data.model.base.CityBase
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class GeneralRepo(internal var service: GeneralService = RetrofitClient.getService(GeneralService::class.java)) {

    /**
     * The caller suspends until the service returns; any exception thrown by the service
     * propagates out of withContext unchanged.
     */
    suspend fun getAppInfo(url: String): Response<InfoBase> = withContext(Dispatchers.IO) { service.getAppInfo(url) }

    suspend fun getCities(): Response<CityBase> = withContext(Dispatchers.IO) { service.getCities() }

    suspend fun getBanks(): Response<BankBase> = withContext(Dispatchers.IO) { service.getBanks() }

    suspend fun getConfig(): Response<ConfigBase> = withContext(Dispatchers.IO) { service.getConfig() }

    suspend fun contact(body: HashMap<String, String>): Response<InfoBase> = withContext(Dispatchers.IO) { service.contact(body) }

    /**
     * Parameters arrive as id, url but are forwarded as url, id, the reverse of getNotifications.
     */
    suspend fun getRates(id: Int, url: String): Response<ListDataBase> = withContext(Dispatchers.IO) { service.getRates(url, id) }

    suspend fun getNotifications(url: String, id: Int): Response<ListDataBase> = withContext(Dispatchers.IO) { service.getNotifications(url, id) }

    suspend fun deleteNotification(url: String, id: Int): Response<InfoBase> = withContext(Dispatchers.IO) { service.deleteNotification(url, id) }

    companion object {

        private var repo: GeneralRepo? = null

        // Created on first access with the default Retrofit service
        val instance: GeneralRepo
            get() {
                // repo stays null until the first read of instance, and every later read returns
                // that same object.
                if (repo == null) {
                    repo = GeneralRepo()
                }
                // The cast is required because repo is a mutable property, which Kotlin will not
                // smart-cast to non-null after the check.
                return repo as GeneralRepo
            }

        /**
         * The distinct JVM name keeps this function from clashing with the getInstance() getter
         * generated for the instance property.
         */
        @JvmName("sharedInstance")
        fun getInstance(): GeneralRepo = instance
    }
}
