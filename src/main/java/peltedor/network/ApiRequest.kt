/*
 * Makes one blocking HttpURLConnection call on the caller's thread. The call sets the method,
 * timeouts and the subclass's headers, and sends a JSON body when one is given. It then reads the
 * whole reply as text and both stores it in response and returns it. Any exception, a timeout
 * included, leaves the result null.
 */
package peltedor.network

import java.net.HttpURLConnection
import java.net.URL

/**
 * One HTTP request to the stories service. After [execute], [response] holds what came back;
 * it stays null when no answer arrived at all.
 */
abstract class ApiRequest(val url: String, private val method: String = "GET", private val body: String? = null) {
    var response: ApiResponse? = null

    open fun headers(): Map<String, String> = emptyMap()

    fun execute(): ApiResponse? {
        response = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                // Each of the connect and read phases may take up to 10 s.
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                headers().forEach { (name, value) -> connection.setRequestProperty(name, value) }
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val status = connection.responseCode
                // A status of 400 or more reads the error stream. When that stream is null the
                // body is empty, so a 404 still returns an ApiResponse with status 404.
                val stream = if (status < 400) connection.inputStream else connection.errorStream
                ApiResponse(status, stream?.bufferedReader()?.use { it.readText() } ?: "", connection.getHeaderField("ETag"))
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
        return response
    }

    override fun toString(): String = "${javaClass.simpleName}($method $url)"

    companion object {
        const val TIMEOUT_MS = 10_000
    }
}

class ApiResponse(val statusCode: Int, val body: String, val etag: String?)
