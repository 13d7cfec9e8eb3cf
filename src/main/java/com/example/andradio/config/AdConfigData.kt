/*
 * Gson target for the remote ad config JSON: global settings plus one ID set for test and one for
 * production.
 */
package com.example.andradio.config

data class AdConfigData(
    val settings: Settings,
    val test: AdIds,
    val production: AdIds
) {
    data class Settings(
        val displayAds: Boolean,
        val thresholdForInterstitial: Int?,
        val testMode: Boolean
    )

    data class AdIds(
        val appId: String,
        val bannerId: String,
        val interstitialId: String
    )
}
