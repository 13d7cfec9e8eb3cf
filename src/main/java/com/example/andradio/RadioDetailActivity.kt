/*
 * Shows one radio station with play/pause, next and previous controls, an optional banner ad and
 * an animated equalizer. The station arrives as an intent extra built by createIntent, and
 * onCreate reads it before wiring the UI, click listeners and observers. It then matches the play
 * icon and equalizer to the view model's current state. Playback state and the playing station
 * live in the view model from SharedViewModel.getInstance(), and the observers keep the icons,
 * progress bar and equalizer in step with it. The equalizer is a Runnable that reposts itself on
 * the main-thread handler, so it must be removed through stopEqualizerAnimation, which onDestroy
 * calls.
 */
package com.example.andradio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.example.andradio.ads.AdManager
import com.example.andradio.config.AdConfig
import com.example.andradio.data.RadioStation
import com.example.andradio.databinding.ActivityRadioDetailBinding

class RadioDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRadioDetailBinding
    private val viewModel: RadioViewModel by lazy {
        SharedViewModel.getInstance()
    }
    /**
     * Holds the one Runnable that may be posted, so that starting again or stopping can remove it
     * from the handler.
     */
    private var equalizerAnimator: Runnable? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts as the intent's station and is replaced when the view model's station changes; the
     * play/pause button acts on this value.
     */
    private var currentStation: RadioStation? = null

    companion object {
        fun createIntent(
            context: Context,
            station: RadioStation
        ): Intent {
            return Intent(context, RadioDetailActivity::class.java).apply {
                putExtra("extra_station", station)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so both flags are added only in that case.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadioDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Initialize ads
        if (AdConfig.shouldDisplayAds()) {
            binding.adViewContainer.visibility = View.VISIBLE
            AdManager.loadBannerAd(binding.adView.adView)
        } else {
            binding.adViewContainer.visibility = View.GONE
        }

        // The key must match the one createIntent writes; without the extra, onCreate throws and
        // the screen fails to open.
        val station = intent.getParcelableExtra<RadioStation>("extra_station")
            ?: throw IllegalStateException("No station provided")
        currentStation = station

        setupUI(station)
        setupClickListeners()
        setupObservers()

        // Ensure equalizer is hidden initially
        binding.equalizer.root.visibility = View.GONE

        // Reflect the current playback state
        if (viewModel.playbackState.value is PlaybackState.Playing) {
            // The pause icon is shown when any station is playing, but the equalizer appears only
            // when the playing station's id equals this screen's.
            binding.playPauseButton.setIconResource(R.drawable.ic_pause)
            if (viewModel.currentStation.value?.id == station.id) {
                binding.equalizer.root.visibility = View.VISIBLE
                startEqualizerAnimation()
            }
        } else {
            binding.playPauseButton.setIconResource(R.drawable.ic_play)
            stopEqualizerAnimation()
        }
    }

    private fun setupUI(station: RadioStation) {
        binding.stationName.text = station.name
        binding.stationLogo.load(station.logoUrl) {
            crossfade(true)
            placeholder(R.drawable.ic_radio_placeholder)
            error(R.drawable.ic_radio_placeholder)
        }
    }

    private fun startEqualizerAnimation() {
        try {
            // Drop a previously posted animator so only one keeps running
            equalizerAnimator?.let { handler.removeCallbacks(it) }
            // Captured once, so each pass of the Runnable animates the same four bar views.
            val bars = listOf(
                binding.equalizer.bar1,
                binding.equalizer.bar2,
                binding.equalizer.bar3,
                binding.equalizer.bar4
            )

            equalizerAnimator = object : Runnable {
                override fun run() {
                    bars.forEachIndexed { index, bar ->
                        try {
                            AnimationUtils.loadAnimation(this@RadioDetailActivity, R.anim.equalizer_bar).apply {
                                // Math.random() is in [0, 1), so the duration falls between 300
                                // and 699 ms; startOffset staggers the bars by 0, 100, 200 and 300
                                // ms.
                                val randomDuration = 300 + (Math.random() * 400).toLong()
                                duration = randomDuration
                                startOffset = (index * 100).toLong()
                                bar.startAnimation(this)
                            }
                        } catch (e: Exception) {
                            Log.e("RadioDetailActivity", "Error animating equalizer bar $index", e)
                        }
                    }
                    // Reposting itself keeps the loop running, with a new pass every 1500 to 1999
                    // ms until removeCallbacks drops it.
                    handler.postDelayed(this, 1500 + (Math.random() * 500).toLong())
                }
            }
            // The first pass runs at once rather than after a delay.
            handler.post(equalizerAnimator!!)
        } catch (e: Exception) {
            Log.e("RadioDetailActivity", "Error starting equalizer animation", e)
        }
    }

    private fun stopEqualizerAnimation() {
        try {
            // Removing the callback stops future passes, and clearAnimation ends the animations
            // already running on the bars.
            equalizerAnimator?.let { handler.removeCallbacks(it) }
            binding.equalizer.apply {
                bar1.clearAnimation()
                bar2.clearAnimation()
                bar3.clearAnimation()
                bar4.clearAnimation()
            }
        } catch (e: Exception) {
            Log.e("RadioDetailActivity", "Error stopping equalizer animation", e)
        }
    }

    override fun onDestroy() {
        try {
            // Stopping first keeps the handler from running the Runnable against a destroyed
            // screen.
            stopEqualizerAnimation()
            super.onDestroy()
        } catch (e: Exception) {
            Log.e("RadioDetailActivity", "Error in onDestroy", e)
            super.onDestroy()
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // When this screen is the only one in its task, for example after opening with
            // FLAG_ACTIVITY_NEW_TASK, MainActivity is started so that finishing does not leave the
            // app.
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }

        binding.playPauseButton.setOnClickListener {
            // The view model pauses only when this same station is playing. A different playing
            // station, or a paused, loading or error state, starts this screen's station.
            currentStation?.let { station ->
                when (viewModel.playbackState.value) {
                    is PlaybackState.Playing -> {
                        if (viewModel.currentStation.value?.id == station.id) {
                            viewModel.pausePlayback()
                        } else {
                            viewModel.playStation(station)
                        }
                    }
                    else -> viewModel.playStation(station)
                }
            }
        }

        binding.nextButton.setOnClickListener {
            // The screen does not update here; the currentStation observer picks up the new
            // station and redraws the name and logo.
            viewModel.playNextStation()
            AdManager.onStationChanged(this)
        }

        binding.previousButton.setOnClickListener {
            viewModel.playPreviousStation()
            AdManager.onStationChanged(this)
        }
    }

    private fun setupObservers() {
        // Next and previous change the view model's station, and this observer makes the screen
        // follow it. The station that the view model already holds when this screen opens may be
        // another one, so that first value is skipped. A null station keeps the last one shown.
        var heldAtOpen = viewModel.currentStation.value != null
        viewModel.currentStation.observe(this) { station ->
            if (heldAtOpen) {
                heldAtOpen = false
                return@observe
            }
            station?.let {
                currentStation = it
                setupUI(it)
            }
        }

        viewModel.playbackState.observe(this) { state ->
            when (state) {
                is PlaybackState.Playing -> {
                    binding.progressBar.visibility = View.GONE
                    // A playing station that differs from the one shown gets the play icon and no
                    // equalizer. Pressing play then switches playback to the shown station.
                    if (viewModel.currentStation.value?.id == currentStation?.id) {
                        binding.playPauseButton.setIconResource(R.drawable.ic_pause)
                        binding.equalizer.root.visibility = View.VISIBLE
                        startEqualizerAnimation()
                    } else {
                        binding.playPauseButton.setIconResource(R.drawable.ic_play)
                        binding.equalizer.root.visibility = View.GONE
                        stopEqualizerAnimation()
                    }
                }
                is PlaybackState.Paused -> {
                    binding.progressBar.visibility = View.GONE
                    binding.playPauseButton.setIconResource(R.drawable.ic_play)
                    binding.equalizer.root.visibility = View.GONE
                    stopEqualizerAnimation()
                }
                is PlaybackState.Loading -> {
                    // The play/pause icon is left as it was while loading; only the spinner
                    // appears.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.equalizer.root.visibility = View.GONE
                    stopEqualizerAnimation()
                }
                is PlaybackState.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.playPauseButton.setIconResource(R.drawable.ic_play)
                    binding.equalizer.root.visibility = View.GONE
                    stopEqualizerAnimation()
                    Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the foreground always clears the background flag.
        viewModel.setBackgroundState(false)
    }

    override fun onPause() {
        super.onPause()
        // The flag is set only when the screen is closing. A configuration change or another
        // screen covering this one leaves it unchanged.
        if (isFinishing) {
            viewModel.setBackgroundState(true)
        }
    }

    override fun onBackPressed() {
        // Matches the toolbar's up action, so the back button and the up arrow leave this screen
        // in the same way.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
