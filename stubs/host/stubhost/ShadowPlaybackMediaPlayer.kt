// Host configuration for the start and the tests: Robolectric's ShadowMediaPlayer shadows neither
// getPlaybackParams nor setPlaybackParams, which are native on a device; this shadow keeps the params set, as
// the device does. src/test/resources/robolectric.properties registers it.
package stubhost

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

@Implements(MediaPlayer::class)
class ShadowPlaybackMediaPlayer : ShadowMediaPlayer() {
    private var params = PlaybackParams()

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }
}
