/*
 * Covers leaving the app: the exit dialog's choices while playing and while not, the foreground
 * notification that keeps playback going, the service instance after destroy, and the notification
 * permission request at start with its toasts.
 */
package com.example.andradio

import android.Manifest
import android.app.Notification
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaPlayer
import com.example.andradio.data.RadioStation
import com.example.andradio.notification.RadioNotificationManager
import com.example.andradio.service.RadioPlayerService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowToast
import stubhost.Device
import stubhost.HostRunner

@RunWith(HostRunner::class)
class BackgroundTest {
    /**
     * Granted before App starts; without it the app opens with a dialog asking for the permission,
     * as the last test shows.
     */
    private fun allowNotifications() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun keepPlayingPutsTheServiceInTheForegroundWithTheStationsNotification() {
        allowNotifications()
        val app = App()
        app.play(1)
        // Called directly to raise the exit dialog; with a station playing it carries the playing
        // message, and its positive button keeps playback going.
        app.main.onBackPressed()
        val dialog = latestDialog()
        assertEquals(app.main.getString(R.string.exit_dialog_message_playing), dialog.message())
        dialog.tap(DialogInterface.BUTTON_POSITIVE)

        val service = shadowOf(app.service)
        // The service goes to the foreground only after the tap, so the looper runs until a
        // foreground notification exists.
        Device.runUntil { service.lastForegroundNotification != null }
        val notification = service.lastForegroundNotification
        assertEquals(RadioNotificationManager.CHANNEL_ID, notification.channelId)
        assertEquals("Radio Dos", notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        // Tapping the notification must open the detail screen for the playing station, Radio Dos
        // with id cr-2.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RadioDetailActivity::class.java.name, opens.component!!.className)
        assertEquals("cr-2", opens.getParcelableExtra<RadioStation>("extra_station")!!.id)
        assertTrue(app.service.isPlaying)
        // The latest wake lock is tagged with MediaPlayer's class name, so the player's wake mode
        // took it.
        assertEquals(MediaPlayer::class.java.name, shadowOf(ShadowPowerManager.getLatestWakeLock()).tag)
    }

    @Test
    fun destroyedServiceIsNoLongerHandedOut() {
        Robolectric.buildService(RadioPlayerService::class.java).create().destroy()
        assertNull(RadioPlayerService.instance)
    }

    @Test
    fun stopAndExitStopsPlaybackAndFinishes() {
        allowNotifications()
        val app = App()
        app.play(0)
        app.main.onBackPressed()
        // While playing, the negative button stops playback and finishes the main screen.
        latestDialog().tap(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(app.service.isPlaying)
        assertTrue(app.main.isFinishing)
    }

    @Test
    fun backWhileNotPlayingOffersExit() {
        allowNotifications()
        val app = App()
        app.main.onBackPressed()
        val dialog = latestDialog()
        assertEquals(app.main.getString(R.string.exit_dialog_message_not_playing), dialog.message())
        // When nothing plays, the positive button is the one that exits.
        dialog.tap(DialogInterface.BUTTON_POSITIVE)
        assertTrue(app.main.isFinishing)
    }

    @Test
    fun startAsksForNotificationsAndToastsTheResult() {
        val app = App()
        latestDialog().tap(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(app.main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        val permissions = request.requestedPermissions
        // The result is fed back by hand with the request's own code; granted and denied each give
        // a toast, the denied text going on past its prefix.
        app.main.onRequestPermissionsResult(request.requestCode, permissions, intArrayOf(PERMISSION_GRANTED))
        assertEquals("Notification permission granted", ShadowToast.getTextOfLatestToast())
        app.main.onRequestPermissionsResult(request.requestCode, permissions, intArrayOf(PERMISSION_DENIED))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Notification permission denied"))
    }
}
