/*
 * Creates the Retrofit instance on first access, and every getter returns that same object. An
 * interceptor copies HeaderUtil.getHeaders() onto each request. Because the headers are computed
 * per request, a new token takes effect immediately. Responses are parsed by fastjson, calls may
 * return RxJava 3 types, and Call callbacks are posted to the main thread.
 */
package com.lanrevel.live.util.network

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the one Retrofit of the app. The server base URL is a setting: system property
 * `lanrevel.server.url` (default http://127.0.0.1:8080/, the local server). Every request carries
 * the headers of [HeaderUtil], the session token among them (header "token").
 */
object RetrofitClient {

    const val SERVER_URL_PROPERTY = "lanrevel.server.url"
    private const val DEFAULT_SERVER_URL = "http://127.0.0.1:8080/"
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Without this name, Java would see the property's getter as getRetrofit(), which clashes with
     * the function of that name.
     */
    @get:JvmName("retrofitInstance")
    val retrofit: Retrofit by lazy { build() }

    @JvmStatic
    fun getRetrofit(): Retrofit = retrofit

    @JvmStatic
    fun getInstance(): Retrofit = retrofit

    @JvmStatic
    fun getClient(): Retrofit = retrofit

    @JvmStatic
    fun retrofit(): Retrofit = retrofit

    @JvmStatic
    fun baseUrl(): String {
        // getProperty with a default never returns null here.
        val url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL)!!
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * Sets a 15 s connect timeout and a 30 s read timeout. baseUrl is read only once, here, so
     * changing the property later doesn't change the client that was already built.
     */
    private fun build(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                for ((name, value) in HeaderUtil.getHeaders()) {
                    // header() replaces any value the request already had under the same name.
                    builder.header(name, value)
                }
                chain.proceed(builder.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .callbackExecutor { mainHandler.post(it) } // Call callbacks on the main thread, as on Android
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }
}
