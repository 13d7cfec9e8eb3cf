package com.example.andradio.config

object AppConfig {
    /**
     * The config host. The JVM system property andradio.configHost points the app at another one.
     */
    val CONFIG_HOST: String = System.getProperty("andradio.configHost", "https://config.example")

    /**
     * Remote station list, on the same host as the ad config.
     */
    val STATIONS_URL = "$CONFIG_HOST/radios/cr/cr_stations1.json"
}
