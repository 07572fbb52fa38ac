/*
 * Stand-in for the stories service, which can't be reached here: a small HTTP server on this
 * machine. It serves each token's feed from <folder>/<token>.json at the stories path, any other
 * file of the folder by its name (fonts, say), and records the analytics events posted to the
 * traffic path. pointEndpointsHere() points the library's endpoint settings at it.
 */
package server

import app.peltedor.model.EndpointConstants
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import font.FontRepository
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer(private val folder: File, port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The bodies of the analytics events posted so far, oldest first. */
    val events: MutableList<String> = CopyOnWriteArrayList()

    /** Paths asked for so far, with their query. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val address: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): ApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun pointEndpointsHere() {
        EndpointConstants.peltedorListEndpoint = "$address$STORIES{token}"
        EndpointConstants.peltedorAnalyticsEndpoint = "$address$TRAFFIC{token}"
        EndpointConstants.peltedorProductEndpoint = "$address/products/sdk/v3.3/{token}"
        EndpointConstants.shareUrl = "$address/share/v2/{story_id}"
        FontRepository.fontSource = address
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += exchange.requestURI.toString()
        when {
            path.startsWith(TRAFFIC) && exchange.requestMethod == "POST" -> {
                events += exchange.requestBody.bufferedReader().use { it.readText() }
                reply(exchange, 200, "{}")
            }
            path.startsWith(STORIES) -> {
                val feed = File(folder, path.removePrefix(STORIES) + ".json")
                if (feed.isFile) reply(exchange, 200, feed.readText().replace("{server}", address)) else reply(exchange, 404, "{\"error\":\"unknown token\"}")
            }
            else -> {
                val file = File(folder, path.substringAfterLast('/'))
                if (file.isFile) reply(exchange, 200, file.readBytes()) else reply(exchange, 404, "")
            }
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) = reply(exchange, status, body.toByteArray())

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    companion object {
        const val STORIES = "/sdk/v3.3/stories/"
        const val TRAFFIC = "/traffic/"
    }
}
