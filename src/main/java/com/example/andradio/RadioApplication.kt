/*
 * Starts ad setup when the app process starts; the ad config loads first, and only its completion
 * callback may start the ad manager, and only if the config allows ads.
 */
package com.example.andradio

import android.app.Application
import android.util.Log
import com.example.andradio.ads.AdManager
import com.example.andradio.config.AdConfig

class RadioApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // Initialize AdConfig
        AdConfig.initialize(this) {
            // AdConfig initialization complete, now initialize AdManager
            Log.d("RadioApplication", "Ad config loaded, initializing AdManager")
            // Checked inside the callback so the decision uses the loaded config.
            if (AdConfig.shouldDisplayAds()) {
                AdManager.initialize(this@RadioApplication)
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cleanup
        SharedViewModel.cleanup()
    }
}
