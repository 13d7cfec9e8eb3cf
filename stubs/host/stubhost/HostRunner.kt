// Host configuration for the start and the tests: Robolectric stands for the device, and this runner starts
// the stub config host on 127.0.0.1 once, points the app at it (the andradio.configHost setting) and, before
// each test's application starts, serves the folder that the test names with @Serves (stubs/host/www when none).
package stubhost

import java.io.File
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Serves(val folder: String)

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        host.folder = File(method.getAnnotation(Serves::class.java)?.folder ?: DEFAULT_FOLDER)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        private const val DEFAULT_FOLDER = "stubs/host/www"
        private val host = ConfigHost(File(DEFAULT_FOLDER)).also {
            System.setProperty("andradio.configHost", it.url)
        }
    }
}
