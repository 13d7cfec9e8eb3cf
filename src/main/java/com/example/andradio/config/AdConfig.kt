/*
 * Fetches the ad configuration JSON from the config host and exposes typed accessors over it.
 * initialize downloads and parses the file with OkHttp and Gson on a background thread and invokes
 * the callback once on every path, posting it to the main thread from the worker, so callers can
 * start ad setup there whether loading succeeded or not. Until a successful load, and after any
 * failure, config is null and the accessors fall back to ads off, test mode off, threshold 4 and
 * fixed fallback IDs. The ID getters pick the test or production set according to testMode.
 */
package com.example.andradio.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

object AdConfig {
    private const val TAG = "AdConfig"
    private val CONFIG_URL = "${AppConfig.CONFIG_HOST}/radios/cr/AdConfig.json"

    /**
     * Replaced wholesale by each initialize call; null means not loaded yet or loading failed.
     */
    private var config: AdConfigData? = null

    fun initialize(context: Context, onConfigLoaded: () -> Unit) {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .url(CONFIG_URL)
                .build()

            // The blocking execute runs on a separate thread because Android forbids network I/O
            // on the main thread.
            Thread {
                try {
                    val response = client.newCall(request).execute()
                    val jsonString = response.body?.string()

                    if (jsonString != null) {
                        val gson = Gson()
                        // Gson fills fields by reflection, so a JSON file without settings, test
                        // or production leaves those non-null Kotlin properties null; the safe
                        // calls in the accessors absorb that.
                        config = gson.fromJson(jsonString, AdConfigData::class.java)

                        Log.d(TAG, "=== Ad Configuration Loaded ===")
                        Log.d(TAG, "Display Ads: ${config?.settings?.displayAds}")
                        Log.d(TAG, "Test Mode: ${config?.settings?.testMode}")
                        Log.d(TAG, "Interstitial Threshold: ${config?.settings?.thresholdForInterstitial}")

                        // Ejecutar callback en el hilo principal
                        Handler(Looper.getMainLooper()).post {
                            onConfigLoaded()
                        }
                    } else {
                        Log.e(TAG, "Empty response from server")
                        config = null
                        Handler(Looper.getMainLooper()).post {
                            onConfigLoaded()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to load remote config", e)
                    config = null
                    Handler(Looper.getMainLooper()).post {
                        onConfigLoaded()
                    }
                }
            }.start()
        } catch (e: Exception) {
            // Reached only if building the client or request throws, for example on a malformed
            // URL; the callback then runs synchronously on the caller's thread.
            Log.e(TAG, "Error initializing AdConfig", e)
            config = null
            onConfigLoaded()
        }
    }

    fun shouldDisplayAds(): Boolean {
        val result = config?.settings?.displayAds ?: false
        Log.d(TAG, "shouldDisplayAds() returning: $result")
        return result
    }

    fun isTestMode(): Boolean {
        val result = config?.settings?.testMode ?: false
        Log.d(TAG, "isTestMode() returning: $result")
        return result
    }

    /**
     * No config, or a missing or null thresholdForInterstitial, gives 4.
     */
    fun getThresholdForInterstitial(): Int = config?.settings?.thresholdForInterstitial ?: 4

    fun getAppId(): String {
        // Test mode reads the test set, otherwise the production set; a missing set or ID falls
        // back to the fixed string, and each isTestMode call here also logs.
        val activeIds = if (isTestMode()) config?.test else config?.production
        val result = if (isTestMode()) {
            activeIds?.appId ?: "ca-app-pub-0000000000000000~0000000000" // Fallback app ID
        } else {
            activeIds?.appId ?: config?.production?.appId ?: "ca-app-pub-0000000000000000~0000000000"
        }
        Log.d(TAG, "getAppId() returning: $result")
        return result
    }

    fun getBannerId(): String {
        // Same selection as getAppId, applied to bannerId.
        val activeIds = if (isTestMode()) config?.test else config?.production
        val result = if (isTestMode()) {
            activeIds?.bannerId ?: "ca-app-pub-0000000000000000/0000000001" // Fallback banner ID
        } else {
            activeIds?.bannerId ?: config?.production?.bannerId ?: "ca-app-pub-0000000000000000/0000000001"
        }
        Log.d(TAG, "getBannerId() returning: $result")
        return result
    }

    fun getInterstitialId(): String {
        // Same selection as getAppId, applied to interstitialId.
        val activeIds = if (isTestMode()) config?.test else config?.production
        val result = if (isTestMode()) {
            activeIds?.interstitialId ?: "ca-app-pub-0000000000000000/0000000002" // Fallback interstitial ID
        } else {
            activeIds?.interstitialId ?: config?.production?.interstitialId ?: "ca-app-pub-0000000000000000/0000000002"
        }
        Log.d(TAG, "getInterstitialId() returning: $result")
        return result
    }
}
