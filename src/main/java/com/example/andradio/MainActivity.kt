/*
 * Shows the radio station list and a now-playing bar, and starts playback through a view model
 * that the app shares. onCreate binds and starts RadioPlayerService, and its binder hands the
 * service to the view model. LiveData observers on stations, currentStation and playbackState then
 * drive the list, the bar's visibility and the error toasts. Ads stay hidden until the AdConfig
 * callback says they should show. The back button opens an exit dialog that either sends the task
 * to the background while playing or finishes it, and both this dialog and onCreate may ask for
 * notification permission first.
 */
package com.example.andradio

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.example.andradio.ads.AdManager
import com.example.andradio.config.AdConfig
import com.example.andradio.data.RadioStation
import com.example.andradio.databinding.ActivityMainBinding
import com.example.andradio.service.RadioPlayerService
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The service is bound in onCreate and unbound in onDestroy, while onResume and onPause tell the
 * view model whether the UI is in the foreground.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in setupRecyclerView, which onCreate runs before setupObservers, because the
     * stations and currentStation observers call into this adapter.
     */
    private lateinit var stationsAdapter: RadioStationsAdapter
    /**
     * The process-wide view model that RadioDetailActivity and RadioPlayerService also use, so the
     * bound service and the playback state are shared with them.
     */
    private val viewModel: RadioViewModel by lazy { SharedViewModel.getInstance() }

    /**
     * The cast assumes the binder comes from RadioPlayerService in this process. On disconnect,
     * null is pushed so the view model stops holding a reference to a service that is gone.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as RadioPlayerService.RadioPlayerBinder
            viewModel.setPlayerService(binder.getService())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            viewModel.setPlayerService(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first because every setup step below reads views from binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Check if notifications are enabled
        if (!areNotificationsEnabled()) {
            // The dialog only prompts the user, and any permission result comes back through
            // onRequestPermissionsResult.
            showNotificationPermissionDialog()
        }

        // Setup toolbar with elevation
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            // ActionBar elevation is given in pixels, so this 4 is not scaled by screen density.
            elevation = 4f // Add subtle shadow
        }

        // Initialize ad container as GONE until we know what to do
        binding.adViewContainer.visibility = View.GONE
        // Both views start hidden so no empty ad space shows before the config callback decides.
        binding.adDivider.visibility = View.GONE

        // Load ad configuration and update UI accordingly
        AdConfig.initialize(this) {
            // The view changes are wrapped in runOnUiThread so they happen on the main thread
            // whichever thread the callback arrives on; if it is already the main thread, the
            // block runs at once.
            Log.d(TAG, "Ad config loaded in MainActivity")
            val shouldDisplayAds = AdConfig.shouldDisplayAds()
            Log.d(TAG, "Should display ads after config load: $shouldDisplayAds")
            runOnUiThread {
                if (shouldDisplayAds) {
                    Log.d(TAG, "Making ad containers visible")
                    // A banner is requested only in this branch, so no ad load happens when ads
                    // are turned off.
                    binding.adViewContainer.visibility = View.VISIBLE
                    binding.adDivider.visibility = View.VISIBLE
                    // Initialize ads only if they should be shown
                    AdManager.loadBannerAd(binding.adView.adView)
                } else {
                    Log.d(TAG, "Keeping ad containers hidden")
                    // GONE is set again here so the result does not depend on what state the
                    // containers were left in.
                    binding.adViewContainer.visibility = View.GONE
                    binding.adDivider.visibility = View.GONE
                }
            }
        }

        // Bind to radio service
        bindRadioService()
        
        setupRecyclerView()
        setupNowPlayingBar()
        setupObservers()
        
        // Load radio stations
        viewModel.loadStations(applicationContext)
    }

    private fun bindRadioService() {
        val intent = Intent(this, RadioPlayerService::class.java)
        // BIND_AUTO_CREATE creates the service if needed, and startService also makes it a started
        // service, so it keeps running when onDestroy unbinds.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        startService(intent) // Start the service explicitly
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with bindService in onCreate; because the service was also started, unbinding
        // alone does not stop it.
        unbindService(serviceConnection)
    }

    private fun setupRecyclerView() {
        // A tap opens the detail screen, then starts playback of that station, then tells
        // AdManager the station changed, in that order.
        stationsAdapter = RadioStationsAdapter { station ->
            // Start detail screen first
            val intent = RadioDetailActivity.createIntent(this, station)
            startActivity(intent)
            // Then start playing the station
            viewModel.playStation(station)
            // Notify AdManager of station change
            AdManager.onStationChanged(this)
        }

        binding.stationsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = stationsAdapter
            // Add item decorations for better spacing
            setHasFixedSize(true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Vertical spacing between station items, scaled by screen density
                    val spacing = (4 * context.resources.displayMetrics.density).toInt()
                    // Each item gets the spacing above and below, so neighbours end up two
                    // spacings apart; at density 2.0 that is 8 px each side, 16 px between rows.
                    outRect.top = spacing
                    outRect.bottom = spacing
                }
            })
        }
    }

    private fun setupNowPlayingBar() {
        binding.nowPlayingBar.root.setOnClickListener {
            // Open detail activity when clicking the bar
            val station = viewModel.currentStation.value
            // With no current station the tap does nothing.
            if (station != null) {
                val intent = RadioDetailActivity.createIntent(this, station)
                startActivity(intent)
            }
        }

        binding.nowPlayingBar.playPauseButton.setOnClickListener {
            // Playing pauses, and Paused restarts the current station through playStation rather
            // than a separate resume call; any other state ignores the tap.
            when (viewModel.playbackState.value) {
                is PlaybackState.Playing -> viewModel.pausePlayback()
                is PlaybackState.Paused -> {
                    viewModel.currentStation.value?.let { viewModel.playStation(it) }
                }
                else -> {} // Do nothing for other states
            }
        }
    }

    private fun setupObservers() {
        // Both branches hide the progress bar, so it disappears whether loading succeeds or fails.
        viewModel.stations.observe(this) { result ->
            result.fold(
                onSuccess = { stations ->
                    binding.progressBar.visibility = View.GONE
                    stationsAdapter.submitList(stations)
                },
                onFailure = { error ->
                    binding.progressBar.visibility = View.GONE
                    showError("Failed to load radio stations: ${error.localizedMessage}")
                }
            )
        }

        // The row is highlighted by station id straight away, but the bar waits for Playing; if
        // playback starts later, the playbackState observer shows it.
        viewModel.currentStation.observe(this) { station ->
            station?.let {
                stationsAdapter.updateCurrentlyPlaying(it.id)
                // Only show now playing bar if actually playing
                if (viewModel.playbackState.value is PlaybackState.Playing) {
                    updateNowPlayingBar(it)
                }
            }
        }

        // Paused and Error hide the bar, and any other state leaves it as it is.
        viewModel.playbackState.observe(this) { state ->
            when (state) {
                is PlaybackState.Playing -> {
                    viewModel.currentStation.value?.let { updateNowPlayingBar(it) }
                }
                is PlaybackState.Paused, is PlaybackState.Error -> {
                    hideNowPlayingBar()
                }
                else -> {}
            }
        }
    }

    /**
     * Text, logo and pulse animation are refreshed on every call, while the fade-in runs only when
     * the bar is not already visible.
     */
    private fun updateNowPlayingBar(station: RadioStation) {
        binding.nowPlayingBar.apply {
            // Update station info
            stationName.text = station.name

            // Load station logo with Coil
            stationLogo.load(station.logoUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_radio_placeholder)
                error(R.drawable.ic_radio_placeholder)
            }

            // Apply the pulse animation to "Now Playing" text
            nowPlayingText.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(this@MainActivity, R.anim.now_playing_pulse)
            )

            // Show the now playing bar with animation
            if (root.visibility != View.VISIBLE) {
                // Fades from alpha 0 and moves translationY back to 0, undoing the upward offset
                // set by hideNowPlayingBar (for example from -120 px to 0 for a 120 px bar).
                root.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .start()
                }
            }
        }
    }

    /**
     * Stops the pulse, slides the bar up by its own height while fading, and only at the end sets
     * GONE so it no longer takes layout space; an unmeasured bar has height 0 and only fades.
     */
    private fun hideNowPlayingBar() {
        binding.nowPlayingBar.apply {
            nowPlayingText.clearAnimation()
            // Hide with animation
            root.animate()
                .alpha(0f)
                .translationY(-root.height.toFloat())
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    root.visibility = View.GONE
                }
                .start()
        }
    }

    private fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Back presses always go to the dialog, and super is not called, so the default back handling
     * never finishes the activity here.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        try {
            // Read once, so the dialog's message and buttons reflect the playing state at the
            // moment it opens.
            val isPlaying = viewModel.isPlaying()

            val dialogBuilder = MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.exit_dialog_title))
                .setMessage(
                    if (isPlaying) 
                        getString(R.string.exit_dialog_message_playing) 
                    else 
                        getString(R.string.exit_dialog_message_not_playing)
                )

            // While playing there are three choices: keep playing in the background, stop and
            // exit, or cancel.
            if (isPlaying) {
                dialogBuilder
                    .setPositiveButton(getString(R.string.keep_playing)) { _, _ ->
                        if (!areNotificationsEnabled()) {
                            MaterialAlertDialogBuilder(this)
                                .setTitle("Notification Permission Required")
                                .setMessage("To keep playing in background, the app needs to show a notification for playback controls. Please enable notifications to continue.")
                                .setPositiveButton("Enable") { _, _ ->
                                    requestNotificationPermission()
                                    // In both paths the view model is marked as in the background
                                    // and the task moves back without finishing, so playback and
                                    // this activity stay alive.
                                    viewModel.setBackgroundState(true)
                                    moveTaskToBack(true)
                                }
                                .setNegativeButton("Cancel", null)
                                .show()
                        } else {
                            viewModel.setBackgroundState(true)
                            moveTaskToBack(true)
                        }
                    }
                    .setNegativeButton(getString(R.string.stop_and_exit)) { _, _ ->
                        viewModel.cleanup()
                        // The view model is cleaned up before finishAffinity closes this activity
                        // and the ones below it in the same task.
                        finishAffinity()
                    }
                    .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
            } else {
                // When not playing, Exit calls finishAffinity without calling cleanup.
                dialogBuilder
                    .setPositiveButton(getString(R.string.exit)) { _, _ ->
                        finishAffinity()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
            }

            dialogBuilder
                .setCancelable(true)
                .show()
        } catch (e: Exception) {
            // If building or showing the dialog throws, the app cleans up and exits, so the back
            // press still has an effect.
            Log.e(TAG, "Error showing exit dialog", e)
            // Fallback behavior
            viewModel.cleanup()
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground clears the background flag and matches the bar to the
        // current playback, which may have changed while away.
        viewModel.setBackgroundState(false)
        // Show now playing bar if we're playing
        if (viewModel.isPlaying()) {
            viewModel.currentStation.value?.let { updateNowPlayingBar(it) }
        } else {
            hideNowPlayingBar()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity is marked as backgrounded; an ordinary pause leaves the flag
        // alone.
        if (isFinishing) {
            viewModel.setBackgroundState(true)
        }
    }

    private fun areNotificationsEnabled(): Boolean {
        // On Android 13 and later the runtime POST_NOTIFICATIONS grant decides; earlier versions
        // use the app-level notification switch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

    private fun showNotificationPermissionDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Enable Notifications")
            .setMessage("Notifications are required to control music playback when the app is in background. Would you like to enable notifications?")
            .setPositiveButton("Enable") { _, _ ->
                requestNotificationPermission()
            }
            .setNegativeButton("Not Now", null)
            .show()
    }

    private fun requestNotificationPermission() {
        // Earlier versions have no runtime notification permission, so the only route is the
        // settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above, request runtime permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                NOTIFICATION_PERMISSION_REQUEST_CODE
            )
        } else {
            // For older versions, open app settings
            openNotificationSettings()
        }
    }

    private fun openNotificationSettings() {
        val intent = Intent().apply {
            when {
                // Android O and later use the public settings action with the package extra;
                // before that, a raw action string with package and uid extras is sent.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                else -> {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", packageName)
                    putExtra("app_uid", applicationInfo.uid)
                }
            }
        }
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is interrupted, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    "Notification permission granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this,
                    "Notification permission denied. Some features may be limited.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    companion object {
        /**
         * Used both when requesting and when matching the result, so the two must stay the same
         * constant.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 123
        private const val TAG = "MainActivity"
    }
}
