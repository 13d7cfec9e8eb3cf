/*
 * Top-level JSON shape for Moshi: an object holding a stations array.
 */
package com.example.andradio.data

data class RadioStationsResponse(
    val stations: List<RadioStation>
)
