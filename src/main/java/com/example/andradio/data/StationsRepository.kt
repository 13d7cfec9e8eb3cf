/*
 * Downloads the station list from AppConfig.STATIONS_URL and parses the JSON body into
 * RadioStation objects with Moshi. One OkHttp client is shared by every call, with 10-second
 * connect and read timeouts and retry on connection failure.
 */
package com.example.andradio.data

import android.content.Context
import com.example.andradio.config.AppConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object StationsRepository {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * Runs the blocking execute() on the IO dispatcher. Any failure is rethrown wrapped, including
     * the empty-body and parse checks below, e.g. "Failed to load stations: Empty response from
     * server".
     */
    suspend fun loadStations(context: Context): List<RadioStation> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(AppConfig.STATIONS_URL)
                .build()
            val response = client.newCall(request).execute()
            val body = response.body?.string() ?: throw Exception("Empty response from server")
            
            // KotlinJsonAdapterFactory lets Moshi fill the Kotlin data class constructors by
            // reflection.
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(RadioStationsResponse::class.java)
            
            val result = adapter.fromJson(body)
            result?.stations ?: throw Exception("Failed to parse stations data")
        } catch (e: Exception) {
            throw Exception("Failed to load stations: ${e.message}", e)
        }
    }
}
