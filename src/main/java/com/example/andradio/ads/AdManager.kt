/*
 * Drives AdMob banner and interstitial ads, gated entirely by AdConfig's remote settings.
 * initialize starts the Mobile Ads SDK; loadBannerAd swaps a laid-out AdView for a fresh one
 * carrying the configured unit ID and requests an ad; onStationChanged counts station changes and,
 * once the count reaches the configured threshold, shows a cached interstitial or starts loading
 * one. The singleton keeps the cached interstitial, the counter and the init flag as shared state.
 * AdConfig.initialize must have delivered its config before these calls, otherwise every check
 * reads ads as disabled.
 */
package com.example.andradio.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.example.andradio.config.AdConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdManager {
    private const val TAG = "AdManager"

    /**
     * Holds at most one loaded interstitial; set by the load callback and cleared when shown or
     * when a load fails.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Counts station changes since the last shown interstitial or explicit reset, and is compared
     * against the configured threshold.
     */
    private var stationChangeCount = 0
    private var isInitialized = false

    fun initialize(context: Context) {
        // The flag turns true only inside the SDK completion callback, so a call made before that
        // callback has run passes this check.
        if (isInitialized) {
            Log.d(TAG, "AdManager already initialized")
            return
        }

        try {
            Log.d(TAG, "=== Initializing AdManager ===")
            Log.d(TAG, "Display Ads: ${AdConfig.shouldDisplayAds()}")
            Log.d(TAG, "Test Mode: ${AdConfig.isTestMode()}")

            // With ads disabled, or with the remote config not yet loaded, the SDK is never
            // started.
            if (AdConfig.shouldDisplayAds()) {
                MobileAds.initialize(context) { initializationStatus ->
                    Log.d(TAG, "MobileAds initialization status: $initializationStatus")
                    isInitialized = true
                }

                // Configure test IDs if in test mode
                if (AdConfig.isTestMode()) {
                    val requestConfiguration = RequestConfiguration.Builder()
                        .setTestDeviceIds(listOf())
                        .build()
                    MobileAds.setRequestConfiguration(requestConfiguration)
                }
            } else {
                Log.d(TAG, "Ads are disabled in configuration")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing AdMob", e)
        }
    }

    fun loadBannerAd(adView: AdView) {
        try {
            if (!AdConfig.shouldDisplayAds()) {
                Log.d(TAG, "Skipping banner ad load - ads disabled")
                return
            }

            // An AdView not attached to a ViewGroup is left untouched and no request is made.
            val parent = adView.parent as? ViewGroup
            if (parent != null) {
                // Reusing the old index, layout params and ID puts the new view exactly where the
                // old one was, so layout rules and lookups by that ID reach it; references to the
                // passed AdView now point at a detached view.
                val index = parent.indexOfChild(adView)
                parent.removeView(adView)
                val newAdView = AdView(adView.context).apply {
                    adUnitId = AdConfig.getBannerId()
                    setAdSize(AdSize.BANNER)
                    layoutParams = adView.layoutParams
                    id = adView.id // Mantener el mismo ID
                }
                parent.addView(newAdView, index)

                // Crear y cargar el anuncio
                val adRequest = AdRequest.Builder().build()
                newAdView.loadAd(adRequest)
                Log.d(TAG, "Banner ad request sent with ID: ${AdConfig.getBannerId()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error loading banner ad", e)
        }
    }

    fun onStationChanged(context: Context) {
        if (!AdConfig.shouldDisplayAds()) {
            Log.d(TAG, "Skipping interstitial - ads disabled")
            return
        }

        // The count only grows while ads are enabled.
        stationChangeCount++
        Log.d(TAG, "Station change count: $stationChangeCount, threshold: ${AdConfig.getThresholdForInterstitial()}")

        // Example with threshold 4: changes 1 to 3 do nothing; on change 4 a cached ad is shown
        // and the count reset, otherwise a load starts and the count stays at 4, so change 5 shows
        // the ad if it has loaded by then.
        if (stationChangeCount >= AdConfig.getThresholdForInterstitial()) {
            if (interstitialAd != null) {
                showInterstitialAd(context)
            } else {
                Log.d(TAG, "Interstitial ad not loaded yet, loading new one")
                loadInterstitialAd(context)
            }
        }
    }

    private fun loadInterstitialAd(context: Context) {
        if (!AdConfig.shouldDisplayAds()) return

        Log.d(TAG, "Loading interstitial ad with ID: ${AdConfig.getInterstitialId()}")
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous; each call issues its own request, and whichever callback fires
        // last decides the cached ad.
        InterstitialAd.load(context, AdConfig.getInterstitialId(), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    Log.d(TAG, "Interstitial ad loaded successfully")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG, "Interstitial ad failed to load: ${error.message}")
                    interstitialAd = null
                }
            })
    }

    private fun showInterstitialAd(context: Context) {
        interstitialAd?.let { ad ->
            Log.d(TAG, "Showing interstitial ad")
            // The context is cast to Activity, so callers must pass an Activity context; any other
            // Context throws ClassCastException, which nothing here catches.
            ad.show(context as Activity)
            // An ad shows only once: drop it, restart the count and preload the next ad for the
            // following threshold.
            stationChangeCount = 0
            interstitialAd = null
            loadInterstitialAd(context)
        } ?: run {
            Log.d(TAG, "Interstitial ad was null when trying to show")
            loadInterstitialAd(context)
        }
    }

    /**
     * Restarts the interstitial countdown without touching any cached ad.
     */
    fun resetStationChangeCount() {
        stationChangeCount = 0
    }
}
