// Host configuration for the start and the tests: MediaPlayer as a device has it, where Robolectric's
// ShadowMediaPlayer falls short. A stream URL that answers 200 is a playable source (one hour long, prepared at
// once) and any other fails with an IOException; getPlaybackParams and setPlaybackParams, native on a device
// and not shadowed by Robolectric, keep the params set. src/test/resources/robolectric.properties registers it.
package stubhost

import android.media.MediaPlayer
import android.media.PlaybackParams
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@Implements(MediaPlayer::class)
class ShadowDeviceMediaPlayer : ShadowMediaPlayer() {
    private var params = PlaybackParams()

    @Implementation
    override fun setDataSource(path: String) {
        val source = DataSource.toDataSource(path)
        if (answers(path)) addMediaInfo(source, MediaInfo(3_600_000, 0))
        else addException(source, IOException("$path does not answer"))
        super.setDataSource(path)
    }

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }

    private fun answers(url: String): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try { connection.responseCode == 200 } finally { connection.disconnect() }
    } catch (e: IOException) {
        false
    }
}
