/*
 * Lazily creates one RadioViewModel that all callers share; after cleanup, getInstance builds a
 * new one.
 */
package com.example.andradio

object SharedViewModel {
    private var instance: RadioViewModel? = null

    fun getInstance(): RadioViewModel {
        if (instance == null) {
            instance = RadioViewModel()
        }
        return instance!!
    }

    fun cleanup() {
        instance = null
    }
}
