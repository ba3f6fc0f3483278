/*
 * Lazily builds one shared Retrofit instance, kept in retrofit, with a lenient Gson converter and
 * an OkHttp client that logs each call. Every read of client returns that same instance, and the
 * base URL comes from the api.url system property, falling back to a default.
 */
package com.privira.snglogistic.Retrofit

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    var retrofit: Retrofit? = null
    val client: Retrofit
        get() {
            var httpLoggingInterceptor = HttpLoggingInterceptor()
            // BASIC logs only the request line and the response status, never the bodies.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

            var okHttpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()

            val gson = GsonBuilder().setLenient().create()

            // The logging client and Gson built above only take effect on the first read, since
            // later reads skip this block.
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "https://api.freight-widget.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
            }
            return retrofit!!
        }
}
