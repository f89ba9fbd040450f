/*
 * Wraps an AddressService with suspend methods for nearby places, directions, geocoding and
 * saved-address calls. Each method runs its one service call on the IO dispatcher and returns the
 * Retrofit Response unchanged. A shared instance comes from the companion, while the constructor
 * parameter lets another service be supplied.
 */
package com.eldarel.pinkapp.data.repository

import com.eldarel.pinkapp.data.api.client.RetrofitClient
import com.eldarel.pinkapp.data.api.service.AddressService
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.directions.DirectionResultsBase
import com.eldarel.pinkapp.data.model.geocode.GeocoderResultsBase
import com.eldarel.pinkapp.data.model.place.PlacesResultsBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.HashMap

/**
 * service defaults to the instance RetrofitClient builds for AddressService; passing another
 * implementation replaces the target of every call below.
 */
open class AddressRepo(private var service: AddressService = RetrofitClient.getService(AddressService::class.java)) {
    companion object {
        /**
         * Stays null until the first getInstance call, which then stores the repo it builds here.
         */
        private var instance: AddressRepo? = null

        // Lazily created shared instance backed by the default Retrofit service
        fun getInstance(): AddressRepo {
            if (instance == null) {
                instance = AddressRepo()
            }
            // The null check above assigns before this line is reached, so the assertion holds on
            // that path.
            return instance!!
        }
    }

    open suspend fun getNearbyLocations(body: HashMap<String, String>): Response<PlacesResultsBase> {
        // withContext moves the service call onto the IO pool and suspends the caller until it
        // returns; the Response is not checked here, so callers read its status and body.
        return withContext(Dispatchers.IO) {
            service.getNearbyLocations(body)
        }
    }

    open suspend fun getPaths(body: HashMap<String, String>): Response<DirectionResultsBase> {
        return withContext(Dispatchers.IO) {
            service.getPaths(body)
        }
    }

    open suspend fun getLocationAddress(body: HashMap<String, String>): Response<GeocoderResultsBase> {
        return withContext(Dispatchers.IO) {
            service.getLocationAddress(body)
        }
    }
    /**
     * token is nullable and forwarded to the service as given, alongside the body map.
     */
    open suspend fun addAddress(token:String?, body: HashMap<String, String>): Response<InfoBase> {
        return withContext(Dispatchers.IO) {
            service.addAddress(token,body)
        }
    }
    open suspend fun getAddresses(id: Int ): Response<ListDataBase> {
        return withContext(Dispatchers.IO) {
            service.getAddresses(id)
        }
    }

    /**
     * Forwards token, user_id and address_id to the service in that order, using the same IO
     * pattern.
     */
    open suspend fun setDefaultAddress(
        token: String?,
        user_id: Int,
        address_id: Int
    ): Response<InfoBase> {
        return withContext(Dispatchers.IO) {
            service.setDefaultAddress(token,user_id,address_id)
        }
    }

    /**
     * Passes the same three arguments in the same order as setDefaultAddress, on the IO
     * dispatcher.
     */
    open suspend fun deleteAddress(
        token: String?,
        user_id: Int,
        address_id: Int
    ): Response<InfoBase> {
        return withContext(Dispatchers.IO) {
            service.deleteAddress(token,user_id,address_id)
        }
    }

}
