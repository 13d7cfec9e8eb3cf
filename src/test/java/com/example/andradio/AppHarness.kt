package com.example.andradio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.andradio.data.RadioStation
import com.example.andradio.service.RadioPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubhost.Device

/** What the tests share: the app started as the launcher starts it, with the device's part in place. */
class App {
    val service: RadioPlayerService = Device.start()
    val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val model: RadioViewModel get() = SharedViewModel.getInstance()

    init {
        Device.runUntil { model.stations.value != null && model.isServiceBound() }
    }

    val stations: List<RadioStation> get() = model.stations.value!!.getOrThrow()

    fun row(index: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.stationsRecyclerView)!!
        Device.runUntil { list.childCount > index }
        return list.getChildAt(index)
    }

    /** Taps a row and waits until its station plays. */
    fun play(index: Int) {
        row(index).performClick()
        Device.runUntil { model.playbackState.value is PlaybackState.Playing && service.isPlaying }
    }

    /** Opens the activity that [from] started last, as the system would. */
    fun opened(from: Activity): RadioDetailActivity =
        Robolectric.buildActivity(RadioDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    fun detail(station: RadioStation): RadioDetailActivity =
        Robolectric.buildActivity(RadioDetailActivity::class.java, RadioDetailActivity.createIntent(main, station))
            .setup().get()
}

fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

/** Taps a dialog button; the dialog hands the tap on through the main looper. */
fun AlertDialog.tap(which: Int) {
    getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun AlertDialog.message(): CharSequence = findViewById<TextView>(android.R.id.message)!!.text

fun Activity.text(id: Int): CharSequence = findViewById<TextView>(id)!!.text

fun View.visible(): Boolean = visibility == View.VISIBLE
