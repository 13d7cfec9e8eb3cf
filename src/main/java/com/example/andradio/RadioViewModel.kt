/*
 * Keeps the station list, the current station and the playback state as LiveData for the UI, and
 * forwards play and pause to a bound RadioPlayerService. A play request made before a service is
 * set is stored and replayed by setPlayerService. stationsList and currentIndex sit in the
 * companion object, so every instance shares them. loadStations fills that list, and playStation
 * and the next and previous methods move through it with wraparound. playbackState moves to
 * Loading first, then to Playing, Paused or Error.
 */
package com.example.andradio

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.andradio.data.RadioStation
import com.example.andradio.data.StationsRepository
import com.example.andradio.service.RadioPlayerService

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioViewModel : ViewModel() {
    private val _stations = MutableLiveData<Result<List<RadioStation>>>()
    val stations: LiveData<Result<List<RadioStation>>> = _stations

    private var playerService: RadioPlayerService? = null
    
    /**
     * Only one request is kept; a later one overwrites an earlier one.
     */
    private var pendingPlayRequest: RadioStation? = null

    private val _currentStation = MutableLiveData<RadioStation>()
    val currentStation: LiveData<RadioStation> = _currentStation
    
    /**
     * Starts as Paused before anything loads or plays.
     */
    private val _playbackState = MutableLiveData<PlaybackState>(PlaybackState.Paused)
    val playbackState: LiveData<PlaybackState> = _playbackState
    
    private val _currentStationIndex = MutableLiveData<Int>()
    val currentStationIndex: LiveData<Int> = _currentStationIndex

    /**
     * Passing null unsets the service; a stored request is sent through playStation and then the
     * slot is cleared.
     */
    fun setPlayerService(service: RadioPlayerService?) {
        playerService = service
        pendingPlayRequest?.let { station ->
            playStation(station)
            pendingPlayRequest = null
        }
    }

    fun isServiceBound(): Boolean = playerService != null

    fun playStation(station: RadioStation) {
        viewModelScope.launch {
            try {
                // Set even when no service is available, so the state stays Loading until a
                // service arrives and the stored request runs.
                _playbackState.value = PlaybackState.Loading
                
                val service = playerService
                if (service == null) {
                    Log.d(TAG, "Service not available, starting service...")
                    pendingPlayRequest = station
                    return@launch
                }

                // The index is -1 when the station is not in the list; next then moves to 0, and
                // previous moves to the last entry.
                currentIndex = stationsList.indexOfFirst { it.id == station.id }
                _currentStation.value = station
                _currentStationIndex.value = currentIndex
                
                service.playStation(station)
                
                // Playing is set after a fixed 200 ms wait, not from any report by the service.
                delay(200)
                _playbackState.value = PlaybackState.Playing
            } catch (e: Exception) {
                Log.e(TAG, "Error playing station", e)
                _playbackState.value = PlaybackState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun pausePlayback() {
        viewModelScope.launch {
            try {
                playerService?.let { service ->
                    service.pausePlayback()
                    _playbackState.value = PlaybackState.Paused
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error pausing playback", e)
                _playbackState.value = PlaybackState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun playNextStation() {
        viewModelScope.launch {
            try {
                if (stationsList.isEmpty()) return@launch
                // Wraps forward: with 3 stations, index 2 becomes 0 and index 0 becomes 1.
                currentIndex = if (currentIndex >= stationsList.size - 1) 0 else currentIndex + 1
                _currentStationIndex.value = currentIndex
                // playStation works out the index again from the id and launches its own
                // coroutine.
                playStation(stationsList[currentIndex])
            } catch (e: Exception) {
                Log.e(TAG, "Error playing next station", e)
                _playbackState.value = PlaybackState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun playPreviousStation() {
        viewModelScope.launch {
            try {
                if (stationsList.isEmpty()) return@launch
                // Wraps backward: with 3 stations, index 0 becomes 2 and index 2 becomes 1.
                currentIndex = if (currentIndex <= 0) stationsList.size - 1 else currentIndex - 1
                _currentStationIndex.value = currentIndex
                playStation(stationsList[currentIndex])
            } catch (e: Exception) {
                Log.e(TAG, "Error playing previous station", e)
                _playbackState.value = PlaybackState.Error(e.message ?: "Unknown error")
            }
        }
    }

    companion object {
        private const val TAG = "RadioViewModel"
        /**
         * These live in the companion object, so all instances share them and they outlast the
         * clearing of any one ViewModel.
         */
        private var stationsList = mutableListOf<RadioStation>()
        private var currentIndex = -1
    }


    fun loadStations(context: Context) {
        viewModelScope.launch {
            try {
                _playbackState.value = PlaybackState.Loading
                
                val fetchedStations = StationsRepository.loadStations(context)
                
                // An empty result is sent down the failure path, so the UI gets Result.failure and
                // an Error state.
                if (fetchedStations.isEmpty()) {
                    throw Exception("No stations found")
                }

                // The shared list is refilled only after a non-empty fetch, so a failed load keeps
                // the previous stations.
                stationsList.clear()
                stationsList.addAll(fetchedStations)
                
                _stations.value = Result.success(fetchedStations)
                _playbackState.value = PlaybackState.Paused
            } catch (e: Exception) {
                Log.e(TAG, "Error loading stations", e)
                _stations.value = Result.failure(e)
                _playbackState.value = PlaybackState.Error(e.message ?: "Unknown error")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cleanup()
    }

    /**
     * The reference is cleared only after stopPlayback returns; if that call throws, the error is
     * logged and playerService stays set.
     */
    fun cleanup() {
        playerService?.let { service ->
            try {
                service.stopPlayback()
                playerService = null
            } catch (e: Exception) {
                Log.e(TAG, "Error during cleanup", e)
            }
        }
    }

    /**
     * Returns false when no service is set.
     */
    fun isPlaying(): Boolean = playerService?.isPlaying ?: false

    fun setBackgroundState(inBackground: Boolean) {
        playerService?.setBackgroundState(inBackground)
    }
}
