/*
 * Declares Retrofit calls for app-wide data: cities, configuration, banks, app info, contact
 * messages, notifications and rates. The fixed lookups take no parameters. Rates, notifications,
 * app info and notification deletion take their endpoint from a caller-supplied @Url, so one
 * method can reach whichever path is passed. No call here sends an auth header.
 */
package com.eldarel.pinkapp.data.api.service

import com.eldarel.pinkapp.data.model.base.BankBase
import com.eldarel.pinkapp.data.model.base.CityBase
import com.eldarel.pinkapp.data.model.base.ConfigBase
import com.eldarel.pinkapp.data.model.base.InfoBase
import com.eldarel.pinkapp.data.model.base.ListDataBase

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface GeneralService {


    /**
     * The parameter is named userId but is sent as notification_id, so callers pass the
     * notification's id.
     */
    @FormUrlEncoded
    @POST
    suspend fun deleteNotification(
        @Url url: String,
        @Field("notification_id") userId: Int
    ): Response<InfoBase>

    /**
     * The message fields come from the caller's map.
     */
    @FormUrlEncoded
    @POST("user/contact_us")
    suspend fun contact(
        @FieldMap body: HashMap<String, String>
    ): Response<InfoBase>

    @GET("captain/get_cities")
    suspend fun getCities(): Response<CityBase>

    @GET("user/get_configuration")
    suspend fun getConfig(): Response<ConfigBase>

    @GET("user/get_banks")
    suspend fun getBanks(): Response<BankBase>

    @GET
    suspend fun getRates(
        @Url url: String,
        @Query("user_id") userId: Int
    ): Response<ListDataBase>

    @GET
    suspend fun getNotifications(
        @Url url: String,
        @Query("user_id") userId: Int
    ): Response<ListDataBase>

    @GET
    suspend fun getAppInfo(
        @Url url: String
    ): Response<InfoBase>

}
