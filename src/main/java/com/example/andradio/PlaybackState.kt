/*
 * Player status: loading, playing, paused, or an error carrying a message.
 */
package com.example.andradio

sealed class PlaybackState {
    object Loading : PlaybackState()
    object Playing : PlaybackState()
    object Paused : PlaybackState()
    data class Error(val message: String) : PlaybackState()
}
