/*
 * Checks ads against the config folder each test serves with @Serves: the banner unit id on both
 * screens, when the interstitial loads and shows, the threshold when the config sets none, and
 * that nothing shows or counts when ads are off or the host is unreachable. Results come from
 * container visibility, AdView.adUnitId and the log lines ShadowLog collects by tag.
 */
package com.example.andradio

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.example.andradio.ads.AdManager
import com.example.andradio.data.RadioStation
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import stubhost.Device
import stubhost.HostRunner
import stubhost.Serves

@RunWith(HostRunner::class)
class AdsTest {
    private val station = RadioStation("a", "A", "", "")

    /**
     * The AdView must be the first child of the adView group, or the cast fails.
     */
    private fun Activity.banner(): AdView = findViewById<ViewGroup>(R.id.adView)!!.getChildAt(0) as AdView

    private fun Activity.adsShown(): Boolean = findViewById<View>(R.id.adViewContainer)!!.visible()

    /**
     * Counts by prefix, so log lines that go on past the message still count.
     */
    private fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg.startsWith(message) }

    private fun assertBanners(id: String) {
        val app = App()
        // The ad config comes over HTTP, so the main screen runs until its ads show; the detail
        // screen opened afterwards has them at once.
        Device.runUntil { app.main.adsShown() }
        assertEquals(id, app.main.banner().adUnitId)
        val detail = app.detail(station)
        assertTrue(detail.adsShown())
        assertEquals(id, detail.banner().adUnitId)
    }

    @Test
    @Serves("src/test/resources/host/test-ads")
    fun bannersCarryTheTestIdInTestMode() = assertBanners("test-banner")

    @Test
    @Serves("src/test/resources/host/production-ads")
    fun bannersCarryTheProductionIdOutsideTestMode() = assertBanners("production-banner")

    @Test
    @Serves("src/test/resources/host/test-ads")
    fun interstitialLoadsAtTheThresholdAndShowsOnTheNextChange() {
        // With the test config's threshold of 2: the first tap counts 1 and loads nothing, the
        // second reaches 2 and loads, the third shows the loaded ad, and the fourth logs count 1
        // again without a second show.
        val app = App()
        Device.runUntil { app.main.adsShown() }
        AdManager.resetStationChangeCount()
        app.row(0).performClick()
        assertEquals(0, logged("AdManager", "Loading interstitial"))
        app.row(1).performClick()
        assertEquals(1, logged("AdManager", "Loading interstitial"))
        // The load answers through the main looper, so the looper runs until the loaded line
        // appears before the next tap.
        Device.runUntil { logged("AdManager", "Interstitial ad loaded") == 1 }
        app.row(0).performClick()
        assertEquals(1, logged("InterstitialAd", "show"))
        app.row(1).performClick()
        val counts = ShadowLog.getLogsForTag("AdManager").filter { it.msg.startsWith("Station change count") }
        assertEquals("Station change count: 1, threshold: 2", counts.last().msg)
        assertEquals(1, logged("InterstitialAd", "show"))
    }

    @Test
    @Serves("src/test/resources/host/production-ads") // sets no thresholdForInterstitial
    fun thresholdIsFourWhenTheConfigSetsNone() {
        val app = App()
        Device.runUntil { app.main.adsShown() }
        AdManager.resetStationChangeCount()
        app.detail(station).findViewById<View>(R.id.nextButton)!!.performClick()
        assertEquals("Station change count: 1, threshold: 4", ShadowLog.getLogsForTag("AdManager").last().msg)
    }

    private fun assertNoAds() {
        val app = App()
        // Waits on the config log because the ads never show here; an unreachable host still leads
        // to that log once.
        Device.runUntil { logged("MainActivity", "Ad config loaded") == 1 }
        assertFalse(app.main.adsShown())
        val detail = app.detail(station)
        assertFalse(detail.adsShown())
        detail.findViewById<View>(R.id.nextButton)!!.performClick()
        assertEquals(0, logged("AdManager", "Station change count"))
    }

    @Test
    fun adsOffShowNoContainersAndCountNothing() = assertNoAds()

    @Test
    @Serves("nowhere")
    fun unreachableConfigHostShowsNoAds() = assertNoAds()
}
