// The device's part that Robolectric leaves out, for the start and the tests: RadioPlayerService is created
// and its binder handed to the app's bindService, and the main looper runs while other threads work.
// ShadowDeviceMediaPlayer does MediaPlayer's part.
package stubhost

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.example.andradio.service.RadioPlayerService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object Device {
    fun start(): RadioPlayerService {
        val service = Robolectric.setupService(RadioPlayerService::class.java)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RadioPlayerService::class.java), service.onBind(Intent())
        )
        return service
    }

    /** Runs the main looper, its clock moving with real time, until [done] holds, for at most ten seconds. */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
