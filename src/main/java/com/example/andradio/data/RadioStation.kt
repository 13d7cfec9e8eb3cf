/*
 * Immutable station record; @Parcelize generates its Parcelable code so it can go into Bundles.
 */
package com.example.andradio.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RadioStation(
    val id: String,
    val name: String,
    val streamUrl: String,
    val logoUrl: String
) : Parcelable
