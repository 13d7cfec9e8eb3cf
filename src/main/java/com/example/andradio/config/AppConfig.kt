package com.example.andradio.config

object AppConfig {
    /**
     * Remote station list, on the same host as the ad config.
     */
    const val STATIONS_URL = "https://config.example/radios/cr/cr_stations1.json"
}
