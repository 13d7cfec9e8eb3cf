/*
 * Shows radio stations in a RecyclerView, each row with its name, a logo loaded by Coil, an
 * alternating background and a highlight for the station that is playing. ListAdapter compares
 * submitted lists through StationDiffCallback, first by id and then by equality, to decide which
 * rows change. updateCurrentlyPlaying stores the playing id and asks for a rebind of only the old
 * and new rows. bind then reads that id to show the indicator and stroke. Row clicks go back to
 * the caller through onStationClick.
 */
package com.example.andradio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.example.andradio.data.RadioStation
import com.example.andradio.databinding.ItemRadioStationBinding

class RadioStationsAdapter(
    private val onStationClick: (RadioStation) -> Unit
) : ListAdapter<RadioStation, RadioStationsAdapter.StationViewHolder>(StationDiffCallback()) {

    /**
     * Null means no row is highlighted; only updateCurrentlyPlaying changes it, and bind reads it.
     */
    private var currentlyPlayingId: String? = null

    inner class StationViewHolder(private val binding: ItemRadioStationBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Holders are recycled, so bind sets every view property in both branches; position only
         * picks the background, e.g. rows 0 and 2 get station_item_background and row 1 gets the
         * alt drawable.
         */
        fun bind(station: RadioStation, position: Int) {
            // Alternate item backgrounds
            binding.root.background = ContextCompat.getDrawable(
                binding.root.context,
                if (position % 2 == 0) R.drawable.station_item_background 
                else R.drawable.station_item_background_alt
            )

            binding.stationName.text = station.name

            binding.stationLogo.load(station.logoUrl) {
                crossfade(true)
                crossfade(300) // 300ms fade duration
                placeholder(R.drawable.ic_radio_placeholder)
                error(R.drawable.ic_radio_placeholder)
            }

            // The pop-in animation restarts from zero scale and alpha on each bind of the playing
            // row, so scrolling it back into view or a notifyItemChanged replays it.
            if (station.id == currentlyPlayingId) {
                binding.playingIndicator.visibility = View.VISIBLE
                binding.playingIndicator.alpha = 0f
                binding.playingIndicator.scaleX = 0f
                binding.playingIndicator.scaleY = 0f
                binding.playingIndicator.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .setInterpolator(OvershootInterpolator())
                    .start()
            } else {
                // Needed because a recycled holder may still show VISIBLE from the station it
                // showed before.
                binding.playingIndicator.visibility = View.GONE
            }

            // The stroke follows the same id check as the indicator, with transparent as the
            // non-playing color.
            binding.root.strokeColor = ContextCompat.getColor(
                binding.root.context,
                if (station.id == currentlyPlayingId) R.color.playing_indicator_color
                else R.color.transparent
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val binding = ItemRadioStationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = getItem(position)
        holder.bind(station, position)

        // The listener captures the station bound now; each rebind replaces it.
        holder.itemView.setOnClickListener { onStationClick(station) }
    }

    fun updateCurrentlyPlaying(stationId: String?) {
        // The old row is found before the id is replaced; the result is -1 when nothing was
        // playing or that station is no longer in currentList.
        val oldPosition = currentlyPlayingId?.let { oldId ->
            currentList.indexOfFirst { it.id == oldId }
        } ?: -1

        // Set before notifying, so the rebinds read the new id.
        currentlyPlayingId = stationId

        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }

        // A null id only clears the old row; if the same id is passed again, the same row is
        // notified twice.
        stationId?.let {
            val newPosition = currentList.indexOfFirst { it.id == stationId }
            if (newPosition != -1) {
                notifyItemChanged(newPosition)
            }
        }
    }

    /**
     * Matching by id lets a station whose other fields changed update in place instead of being
     * removed and inserted; contents are compared with equals.
     */
    private class StationDiffCallback : DiffUtil.ItemCallback<RadioStation>() {
        override fun areItemsTheSame(oldItem: RadioStation, newItem: RadioStation): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RadioStation, newItem: RadioStation): Boolean {
            return oldItem == newItem
        }
    }
}
