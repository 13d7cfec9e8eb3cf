/*
 * Drives playback through row taps, the now-playing bar, the detail screen's buttons, the
 * service's intent actions and a stream that does not answer. Each test checks both the views and
 * the shared state: the view model's current station and playback state, and whether the service
 * plays. The default folder serves three stations, Radio Uno, Dos and Tres, with ids cr-1 to cr-3.
 */
package com.example.andradio

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.example.andradio.config.AppConfig
import com.example.andradio.data.RadioStation
import com.example.andradio.service.RadioPlayerService
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubhost.Device
import stubhost.HostRunner

@RunWith(HostRunner::class)
class PlaybackTest {
    @Test
    fun tappingARowOpensTheDetailScreenAndPlaysTheStation() {
        val app = App()
        app.play(1)
        // A row tap starts the detail screen for its station as well as playing it.
        val started = shadowOf(app.main).nextStartedActivity
        assertEquals(RadioDetailActivity::class.java.name, started.component!!.className)
        assertEquals("cr-2", started.getParcelableExtra<RadioStation>("extra_station")!!.id)
        val row = app.row(1) as MaterialCardView
        assertTrue(row.findViewById<View>(R.id.playingIndicator)!!.visible())
        // The playing row is marked by both its indicator and its card stroke color; other rows
        // show no indicator.
        assertEquals(app.main.getColor(R.color.playing_indicator_color), row.strokeColor)
        assertFalse(app.row(0).findViewById<View>(R.id.playingIndicator)!!.visible())
        val bar = app.main.findViewById<View>(R.id.nowPlayingBar)!!
        assertTrue(bar.visible())
        assertEquals("Radio Dos", bar.findViewById<TextView>(R.id.stationName)!!.text.toString())
    }

    @Test
    fun nowPlayingBarOpensTheCurrentStationAndPauses() {
        val app = App()
        app.play(2)
        // Drops the detail screen that the row tap started, so opened() reads the one the bar
        // starts.
        shadowOf(app.main).clearNextStartedActivities()
        val bar = app.main.findViewById<View>(R.id.nowPlayingBar)!!
        bar.performClick()
        assertEquals("Radio Tres", app.opened(app.main).text(R.id.stationName))

        bar.findViewById<View>(R.id.playPauseButton)!!.performClick()
        // The bar shows only while playing: pausing from it hides it.
        Device.runUntil { bar.visibility == View.GONE }
        assertFalse(app.service.isPlaying)
        assertTrue(app.model.playbackState.value is PlaybackState.Paused)
    }

    @Test
    fun detailScreenTogglesPlaybackAndMovesThroughTheListWithWrapAround() {
        val app = App()
        val detail = app.detail(app.stations[2])
        val playPause = detail.findViewById<MaterialButton>(R.id.playPauseButton)!!
        val equalizer = detail.findViewById<View>(R.id.equalizer)!!
        // A detail screen opened while nothing plays shows the play icon.
        assertEquals(R.drawable.ic_play, shadowOf(playPause.icon).createdFromResId)

        playPause.performClick()
        Device.runUntil { app.service.isPlaying && app.model.playbackState.value is PlaybackState.Playing }
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.icon).createdFromResId)
        assertTrue(equalizer.visible())

        playPause.performClick()
        Device.runUntil { app.model.playbackState.value is PlaybackState.Paused }
        assertFalse(app.service.isPlaying)
        // Reads the service's private mediaPlayer field by reflection, so renaming that field
        // breaks this test.
        val player = RadioPlayerService::class.java.getDeclaredField("mediaPlayer")
            .apply { isAccessible = true }.get(app.service) as MediaPlayer
        // A buffering-end event arriving while paused must not start the player again or switch
        // the screen to its playing look.
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.ic_play, shadowOf(playPause.icon).createdFromResId)
        assertFalse(equalizer.visible())

        playPause.performClick()
        Device.runUntil { app.service.isPlaying }
        // From Radio Tres, the last of three stations, next wraps to Radio Uno and previous wraps
        // back, each still playing.
        detail.findViewById<View>(R.id.nextButton)!!.performClick()
        Device.runUntil { detail.text(R.id.stationName) == "Radio Uno" && app.service.isPlaying }
        detail.findViewById<View>(R.id.previousButton)!!.performClick()
        Device.runUntil { detail.text(R.id.stationName) == "Radio Tres" && app.service.isPlaying }

        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun detailScreenShowsTheStationItWasOpenedFor() {
        val app = App()
        app.play(0)
        // The detail screen shows the station it was opened for, not the one playing, and its play
        // button switches playback to it.
        val detail = app.detail(app.stations[2])
        assertEquals("Radio Tres", detail.text(R.id.stationName))
        detail.findViewById<View>(R.id.playPauseButton)!!.performClick()
        Device.runUntil { app.model.currentStation.value!!.id == "cr-3" && app.service.isPlaying }
    }

    @Test
    fun serviceIntentsPauseResumeAndMoveTheSharedStation() {
        val app = App()
        app.play(0)
        fun send(action: String) =
            app.service.onStartCommand(Intent(app.main, RadioPlayerService::class.java).setAction(action), 0, 1)

        send(RadioPlayerService.ACTION_PAUSE)
        // Pause and play take effect before onStartCommand returns, while next and previous are
        // waited for.
        assertFalse(app.service.isPlaying)
        send(RadioPlayerService.ACTION_PLAY)
        assertTrue(app.service.isPlaying)
        send(RadioPlayerService.ACTION_NEXT)
        Device.runUntil { app.model.currentStation.value!!.id == "cr-2" && app.service.isPlaying }
        send(RadioPlayerService.ACTION_PREVIOUS)
        Device.runUntil { app.model.currentStation.value!!.id == "cr-1" && app.service.isPlaying }
    }

    @Test
    fun streamThatFailsLeavesTheServiceNotPlaying() {
        val app = App()
        // The default folder must not serve streams/cr-9.wav: the media player shadow fails any
        // URL that does not answer 200, so this station's stream fails.
        val silent = RadioStation("cr-9", "Radio Muda", "${AppConfig.CONFIG_HOST}/streams/cr-9.wav", "")
        app.detail(silent).findViewById<View>(R.id.playPauseButton)!!.performClick()
        Device.runUntil { app.model.currentStation.value?.id == "cr-9" }
        assertFalse(app.service.isPlaying)
        assertFalse(app.model.isPlaying())
    }
}
