package com.eldarel.pinkapp.data.api.client

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API's address is a setting: the system property "pinkapp.api" or, without it, BASE_URL.
 * The services' absolute Google and FCM URLs are sent to the same host.
 */
object RetrofitClient {
    const val BASE_URL = "http://127.0.0.1:8089/api/"
    private val EXTERNAL_HOSTS = setOf("maps.googleapis.com", "fcm.googleapis.com")

    val baseUrl: String get() = System.getProperty("pinkapp.api") ?: BASE_URL

    private val retrofit: Retrofit by lazy {
        val base = baseUrl.toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            if (url.host !in EXTERNAL_HOSTS) chain.proceed(chain.request())
            else chain.proceed(chain.request().newBuilder()
                .url(url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
        }.build()
        Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun <T> getService(service: Class<T>): T = retrofit.create(service)
}
