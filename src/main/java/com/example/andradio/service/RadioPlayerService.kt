/*
 * Streams an internet radio station through one MediaPlayer inside an Android service that clients
 * can bind to or start with action intents. playStation tears down the old player, builds a new
 * one, attaches listeners and prepares asynchronously, and the prepared callback starts audio.
 * Every change of the playing flag goes through updatePlaybackState, which re-evaluates the
 * notification. The service runs in the foreground with a notification only while the app is in
 * the background and playing. The companion instance exposes the running service to callers that
 * do not bind.
 */
package com.example.andradio.service

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.example.andradio.SharedViewModel
import com.example.andradio.data.RadioStation
import com.example.andradio.notification.RadioNotificationManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RadioPlayerService : Service() {
    
    /**
     * An intent sent to this service must carry one of these exact action strings to be handled in
     * onStartCommand; any other action is ignored.
     */
    companion object {
        private const val TAG = "RadioPlayerService"
        const val ACTION_PLAY = "com.example.andradio.action.PLAY"
        const val ACTION_PAUSE = "com.example.andradio.action.PAUSE"
        const val ACTION_NEXT = "com.example.andradio.action.NEXT"
        const val ACTION_PREVIOUS = "com.example.andradio.action.PREVIOUS"
        
        /**
         * This is set in onCreate, cleared in onDestroy, and gives callers access to the running
         * service without binding.
         */
        private var currentInstance: RadioPlayerService? = null
        
        val instance: RadioPlayerService?
            get() = currentInstance
    }
    
    /**
     * Null after stopPlayback or onDestroy until initializePlayer builds a new one; every use goes
     * through a safe call, so a missing player is skipped silently.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var notificationManager: RadioNotificationManager
    /**
     * stopPlayback does not clear this, so ACTION_PLAY and ACTION_PAUSE still pass their station
     * checks after a stop.
     */
    private var currentStation: RadioStation? = null
    /**
     * Written only by updatePlaybackState; it records the intended state, not the player's, which
     * the buffering listener in playStation relies on.
     */
    private var _isPlaying = false
    
    val isPlaying: Boolean
        get() = _isPlaying
    private val binder = RadioPlayerBinder()
    private var isInBackground = false
    
    /**
     * Returned from onBind so a bound client can call the public methods directly on this
     * instance.
     */
    inner class RadioPlayerBinder : Binder() {
        fun getService(): RadioPlayerService = this@RadioPlayerService
    }
    
    override fun onCreate() {
        super.onCreate()
        currentInstance = this
        notificationManager = RadioNotificationManager(this)
        initializePlayer()
    }
    
    /**
     * Releases any existing player before creating a new one with music attributes and default
     * listeners; playStation later replaces the prepared and error listeners but keeps the
     * buffering logger.
     */
    private fun initializePlayer() {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                
                // Basic buffering and error handling
                setOnPreparedListener { player ->
                    try {
                        // A partial wake lock keeps the CPU running while the player plays, so the
                        // stream continues with the screen off; it needs the WAKE_LOCK permission.
                        player.setWakeMode(applicationContext, android.os.PowerManager.PARTIAL_WAKE_LOCK)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error setting wake lock", e)
                    }
                }
                
                setOnBufferingUpdateListener { _, percent ->
                    Log.d(TAG, "Buffer update: $percent%")
                }
                
                // Returning true marks the error handled; returning false makes MediaPlayer call
                // its completion listener, which this code never sets.
                setOnErrorListener { player, what, extra ->
                    Log.e(TAG, "MediaPlayer Error: what=$what extra=$extra")
                    when (what) {
                        MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                            Log.e(TAG, "Unknown error - attempting reset")
                            try {
                                player.reset()
                                true
                            } catch (e: Exception) {
                                Log.e(TAG, "Reset failed", e)
                                false
                            }
                        }
                        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                            Log.e(TAG, "Server died error - attempting recovery")
                            try {
                                player.reset()
                                // playStation releases this player and builds a new one, so the
                                // reset above only has lasting effect when no station is set.
                                currentStation?.let { playStation(it) }
                                true
                            } catch (e: Exception) {
                                Log.e(TAG, "Recovery failed", e)
                                false
                            }
                        }
                        else -> false
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing player", e)
        }
    }
    
    override fun onBind(intent: Intent): IBinder = binder
    
    /**
     * START_STICKY asks the system to recreate the service after it is killed; such a restart can
     * bring a null intent, which matches no branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> {
                // Resume is skipped until a station has been chosen at least once.
                currentStation?.let { resumePlayback() }
            }
            ACTION_PAUSE -> {
                if (currentStation == null) return START_STICKY
                pausePlayback()
            }
            ACTION_NEXT -> {
                SharedViewModel.getInstance().playNextStation()
            }
            ACTION_PREVIOUS -> {
                SharedViewModel.getInstance().playPreviousStation()
            }
        }
        return START_STICKY
    }
    
    /**
     * Clearing currentInstance here keeps companion callers from reaching a service whose player
     * is being released.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentInstance = null
        mediaPlayer?.release()
        mediaPlayer = null
        stopForeground(true)
        notificationManager.clearNotification()
    }
    
    fun playStation(station: RadioStation) {
        try {
            // Tearing down the old player also clears the notification and marks the state as not
            // playing until the new stream is prepared.
            stopPlayback()
            
            currentStation = station
            
            // Reinitialize player to ensure clean state
            initializePlayer()
            
            mediaPlayer?.apply {
                // The player is new and idle here, so reset and the repeated attributes restate
                // its initial setup before setDataSource, which requires the idle state.
                reset()
                
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                
                // Strip surrounding whitespace from the stream URL
                val url = station.streamUrl.trim()
                
                try {
                    // Set the data source
                    setDataSource(url)
                    
                    // Configure async preparation with error handling. This replaces the listener
                    // from initializePlayer, so the wake mode is set here too.
                    setOnPreparedListener { player ->
                        try {
                            player.setWakeMode(applicationContext, android.os.PowerManager.PARTIAL_WAKE_LOCK)
                            // Speed 1.0 gives normal-rate playback; an exception here lands in the
                            // catch and reports not playing.
                            player.playbackParams = player.playbackParams.setSpeed(1.0f)
                            start()
                            updatePlaybackState(true)
                        } catch (e: Exception) {
                            Log.e(TAG, "Error in OnPrepared", e)
                            updatePlaybackState(false)
                        }
                    }

                    // Replaces the recovering listener from initializePlayer: errors now only log
                    // and mark playback stopped, with no reset or retry.
                    setOnErrorListener { _, what, extra ->
                        Log.e(TAG, "Playback Error: what=$what extra=$extra for URL: $url")
                        updatePlaybackState(false)
                        false
                    }

                    // Add buffering listener
                    setOnInfoListener { _, what, _ ->
                        when (what) {
                            // Returning true for the two buffering events marks them handled;
                            // every other info code returns false.
                            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                Log.d(TAG, "Buffering started for: $url")
                                true
                            }
                            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                                Log.d(TAG, "Buffering ended for: $url")
                                // isPlaying here is the player's own state. The service's flag,
                                // set only in the prepared listener and the start/stop methods,
                                // keeps a user's pause from being undone.
                                if (_isPlaying && !isPlaying) {
                                    try {
                                        start()
                                    } catch (e: Exception) {
                                        Log.e(TAG, "Error starting after buffer", e)
                                    }
                                }
                                true
                            }
                            else -> false
                        }
                    }
                    
                    // Prepare in background
                    prepareAsync()
                    
                } catch (e: Exception) {
                    // setDataSource can throw for a malformed URL or an unreadable source, which
                    // lands here without preparing.
                    Log.e(TAG, "Initial playback attempt failed for: $url", e)
                    updatePlaybackState(false)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error playing station", e)
            updatePlaybackState(false)
        }
    }
    
    /**
     * Releases the player entirely, so the next playStation must build a new one; currentStation
     * is kept.
     */
    fun stopPlayback() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            updatePlaybackState(false)
            stopForeground(true)
            notificationManager.clearNotification()
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping playback", e)
        }
    }
    
    /**
     * Keeps the prepared player so resumePlayback can continue it; with the app in the background
     * the foreground notification is removed.
     */
    fun pausePlayback() {
        try {
            mediaPlayer?.pause()
            updatePlaybackState(false)
        } catch (e: Exception) {
            Log.e(TAG, "Error pausing playback", e)
        }
    }
    
    fun resumePlayback() {
        try {
            // With no player the safe call does nothing, yet the state below is still set to
            // playing.
            mediaPlayer?.start()
            updatePlaybackState(true)
        } catch (e: Exception) {
            Log.e(TAG, "Error resuming playback", e)
        }
    }
    
    /**
     * Callers report app visibility here; going to the background while playing promotes the
     * service to the foreground, and returning removes the notification.
     */
    fun setBackgroundState(inBackground: Boolean) {
        this.isInBackground = inBackground
        updateNotificationState()
    }
    
    private fun updateNotificationState() {
        if (isInBackground && _isPlaying) {
            currentStation?.let { station ->
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    val notification = notificationManager.createNotification(station)
                    startForeground(RadioNotificationManager.NOTIFICATION_ID, notification)
                }
            }
        } else {
            // Passing true removes the notification along with the foreground state, and the
            // manager clears it as well.
            stopForeground(true)
            notificationManager.clearNotification()
        }
    }
    
    private fun updatePlaybackState(playing: Boolean) {
        _isPlaying = playing
        updateNotificationState()
    }
}
