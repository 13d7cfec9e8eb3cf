// Stand-in for the remote config host (the ad config, the station list, logos and streams), which can't be
// had here: a plain HTTP server on 127.0.0.1 that serves the files under one folder. In a JSON file that it
// serves, {{host}} stands for its own address. A folder that doesn't exist is a host that can't be reached:
// the connection is closed without an answer.
package stubhost

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ConfigHost(@Volatile var folder: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                if (!folder.isDirectory) return@createContext
                val file = File(folder, exchange.requestURI.path.removePrefix("/"))
                if (!file.isFile || !file.canonicalPath.startsWith(folder.canonicalPath)) {
                    exchange.sendResponseHeaders(404, -1)
                    return@createContext
                }
                val body = if (file.extension == "json") file.readText().replace("{{host}}", url).toByteArray()
                else file.readBytes()
                val type = CONTENT_TYPES[file.extension] ?: "application/octet-stream"
                exchange.responseHeaders.add("Content-Type", type)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
        }
        server.start()
    }

    companion object {
        private val CONTENT_TYPES = mapOf("json" to "application/json", "png" to "image/png", "wav" to "audio/wav")
    }
}
