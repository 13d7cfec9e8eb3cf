// The start: runs the app as its users do, with Robolectric as the device. The host runner serves the stub
// config host; this launches the manifest's launcher activity under RadioApplication, waits for the station
// list, prints the names it shows and writes a PNG of the screen to target/main-screen.png.
// Run it with: mvn -q test -Dtest=Start
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.util.CoilUtils
import com.example.andradio.R
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubhost.Device
import stubhost.HostRunner

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        Device.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.stationsRecyclerView)!!
        val progress = activity.findViewById<View>(R.id.progressBar)!!
        Device.runUntil { progress.visibility == View.GONE && list.childCount > 0 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The logos arrive through Coil; the crossfade then runs to its end.
        Device.runUntil { rows.all { CoilUtils.metadata(it.findViewById(R.id.stationLogo)!!) != null } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows.forEach { println(it.findViewById<TextView>(R.id.stationName)!!.text) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/main-screen.png")
    }
}
