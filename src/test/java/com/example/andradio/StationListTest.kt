/*
 * Checks the station list loaded from the served folder: names, logos and alternating row
 * backgrounds when it loads, and the failure toast, hidden progress bar and failed result when the
 * list is missing or empty.
 */
package com.example.andradio

import android.view.View
import android.widget.TextView
import coil.util.CoilUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubhost.Device
import stubhost.HostRunner
import stubhost.Serves

@RunWith(HostRunner::class)
class StationListTest {
    @Test
    fun listShowsTheHostsStationsInAlternatingRows() {
        val app = App()
        assertFalse(app.main.findViewById<View>(R.id.progressBar)!!.visible())
        val rows = (0..2).map { app.row(it) }
        assertEquals(
            listOf("Radio Uno", "Radio Dos", "Radio Tres"),
            rows.map { it.findViewById<TextView>(R.id.stationName)!!.text.toString() }
        )
        // Logos load through Coil, and a view has Coil metadata only after a request for it
        // succeeded.
        Device.runUntil { rows.all { CoilUtils.metadata(it.findViewById(R.id.stationLogo)!!) != null } }
        val (even, odd) = R.drawable.station_item_background to R.drawable.station_item_background_alt
        // Rows alternate by position, starting with the even background at row 0.
        assertEquals(listOf(even, odd, even), rows.map { shadowOf(it.background).createdFromResId })
    }

    @Test
    @Serves("src/test/resources/host/production-ads") // holds no station list: the host answers 404
    fun missingListShowsTheFailureToast() = assertLoadFails()

    @Test
    @Serves("src/test/resources/host/empty")
    fun emptyListShowsTheFailureToast() {
        assertLoadFails()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("No stations found"))
    }

    private fun assertLoadFails() {
        val app = App()
        // App returns once the stations value is set, even to a failure, so the toast is waited
        // for here.
        Device.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load radio stations: "))
        assertFalse(app.main.findViewById<View>(R.id.progressBar)!!.visible())
        assertNotNull(app.model.stations.value!!.exceptionOrNull())
    }
}
