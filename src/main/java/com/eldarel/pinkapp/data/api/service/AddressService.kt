/*
 * Declares the Retrofit calls for a user's saved addresses and for map lookups. Address reads and
 * writes go to paths under the configured base URL, and the writes are sent as form fields with an
 * X-Authorization token. Place search, geocoding and directions use absolute URLs that bypass the
 * base URL and take their whole query from a map the caller builds. Each suspend call returns the
 * raw Response, so callers check the status code themselves, while network failures are thrown.
 */
package com.eldarel.pinkapp.data.api.service

import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase
import com.eldarel.pinkapp.data.model.directions.DirectionResultsBase
import com.eldarel.pinkapp.data.model.geocode.GeocoderResultsBase
import com.eldarel.pinkapp.data.model.place.PlacesResultsBase

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddressService {

    @GET("user/get_addresses")
    suspend fun getAddresses(@Query("user_id") userId: Int): Response<ListDataBase>

    /**
     * The absolute URL replaces the base URL, and every key and value in the map becomes one query
     * parameter. The caller must put every parameter this endpoint needs into the map.
     */
    @GET("https://maps.googleapis.com/maps/api/place/textsearch/json")
    suspend fun getNearbyLocations(@QueryMap body: HashMap<String, String>): Response<PlacesResultsBase>

    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun getLocationAddress(@QueryMap body: HashMap<String, String>): Response<GeocoderResultsBase>

    @GET("https://maps.googleapis.com/maps/api/directions/json")
    suspend fun getPaths(@QueryMap body: HashMap<String, String>): Response<DirectionResultsBase>

    /**
     * Each map entry becomes one form field, so the set of keys is decided by the caller and not
     * fixed here.
     */
    @FormUrlEncoded
    @POST("user/add_user_address")
    suspend fun addAddress(
        @Header("X-Authorization") token: String?,
        @FieldMap body: HashMap<String, String>
    ): Response<InfoBase>

    @FormUrlEncoded
    @POST("user/user_address_default")
    suspend fun setDefaultAddress(
        @Header("X-Authorization") token: String?,
        @Field("user_id") userId: Int,
        @Field("address_id") addressId: Int

    ): Response<InfoBase>

    @FormUrlEncoded
    @POST("user/delete_user_address")
    suspend fun deleteAddress(
        @Header("X-Authorization") token: String?,
        @Field("user_id") userId: Int,
        @Field("address_id") addressId: Int

    ): Response<InfoBase>
}
