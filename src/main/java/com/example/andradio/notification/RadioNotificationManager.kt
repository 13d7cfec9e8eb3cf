/*
 * Builds the ongoing notification shown while a station plays, and removes it afterwards. The
 * channel is registered when an instance is constructed, so createNotification can use CHANNEL_ID
 * at once. createNotification only returns a Notification; the caller must post it under
 * NOTIFICATION_ID so that clearNotification can cancel it.
 */
package com.example.andradio.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.andradio.R
import com.example.andradio.RadioDetailActivity
import com.example.andradio.data.RadioStation

class RadioNotificationManager(private val context: Context) {
    private val notificationManager = NotificationManagerCompat.from(context)

    companion object {
        const val CHANNEL_ID = "radio_playback_channel"
        const val NOTIFICATION_ID = 1
        private const val REQUEST_CODE = 100
    }

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Channels exist only on API 26+. On older versions no channel is created and the
        // builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Radio Playback",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Shows current playing radio station"
                setShowBadge(true)
                enableVibration(false)
                // High importance would normally bring sound; a null sound and disabled vibration
                // keep the channel silent.
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun createNotification(station: RadioStation): Notification {
        val intent = RadioDetailActivity.createIntent(context, station).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so building for
        // a new station replaces the previous station's extras. FLAG_IMMUTABLE is required when
        // targeting Android 12+.
        val pendingIntent = PendingIntent.getActivity(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_radio_placeholder)
            .setContentTitle(station.name)
            .setContentText("Playing in background")
            .setSubText("AndRadio")
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setAutoCancel(false)
            .build()
    }

    fun clearNotification() {
        // Exceptions are logged and not rethrown.
        try {
            notificationManager.cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            Log.e("RadioNotificationManager", "Error clearing notification", e)
        }
    }
}
