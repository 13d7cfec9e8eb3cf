/*
 * Starts the app as the launcher does and checks the main screen's application class, theme,
 * toolbar title and views, then that a detail screen opened for the second station shows its name.
 */
package com.example.andradio

import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubhost.HostRunner

@RunWith(HostRunner::class)
class AppStartTest {
    @Test
    fun mainAndDetailScreensOpenUnderRadioApplication() {
        val app = App()
        assertTrue(app.main.application is RadioApplication)
        assertEquals(R.style.Theme_AndRadio, app.main.themeResId)
        val toolbar = app.main.findViewById<Toolbar>(R.id.toolbar)!!
        assertNotNull(app.main.supportActionBar)
        assertEquals("AndRadio", toolbar.title)
        assertNotNull(app.main.findViewById(R.id.stationsRecyclerView))
        assertNotNull(app.main.findViewById(R.id.progressBar))

        // App has already waited for the station list; stations throws if the list failed to load.
        val station = app.stations[1]
        val detail = app.detail(station)
        assertEquals(station.name, detail.text(R.id.stationName))
        assertNotNull(detail.supportActionBar)
    }
}
