package peltedor.loader

import android.content.Context
import app.peltedor.model.EndpointConstants
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import peltedor.core.PeltedorLoadCoroutine
import peltedor.data.DataResponse
import peltedor.data.ResponseMetadata
import peltedor.network.ApiRequest
import java.net.URLEncoder

/**
 * Where a feed response came from.
 */
enum class DataSourceType(val label: String) {
    Local("local"),
    Api("api"),
    Fallback("fallback"),
}

/**
 * The token's feed from the stories API. With the last response's ETag the server may answer
 * 304, and the last response stays.
 */
class PeltedorDataRequest(context: Context, init: PeltedorInit, val lastResponse: DataResponse?) :
    ApiRequest(EndpointConstants.storiesUrl(init.peltedorId)) {
    override fun headers(): Map<String, String> =
        lastResponse?.metadata?.etag?.let { mapOf("If-None-Match" to it) } ?: emptyMap()
}

/**
 * The token's feed asked for the user's segments only.
 */
class FallbackDataRequest(context: Context, init: PeltedorInit, val segments: List<String>) :
    ApiRequest(
        EndpointConstants.storiesUrl(init.peltedorId) + "?segments=" +
            URLEncoder.encode(segments.joinToString(","), "UTF-8")
    )

/**
 * Runs feed requests in [scope]: a usable answer goes to [onResponse], anything else to
 * [failureListener] through PeltedorLoadCoroutine kind 1.
 */
class DataLoader(private val scope: CoroutineScope, private val onResponse: (DataResponse) -> Unit) {
    var failureListener: ((String) -> Unit)? = null

    fun enqueue(request: ApiRequest) {
        scope.launch {
            val response = request.execute()
            val source = if (request is FallbackDataRequest) DataSourceType.Fallback else DataSourceType.Api
            val last = (request as? PeltedorDataRequest)?.lastResponse
            when {
                response?.statusCode == 304 && last != null ->
                    onResponse(DataResponse(last.raw, source, last.metadata, true))
                response != null && response.statusCode in 200..299 ->
                    onResponse(DataResponse(response.body, source, ResponseMetadata(response.etag, System.currentTimeMillis()), false))
                else -> PeltedorLoadCoroutine(request, this@DataLoader, 1).invoke(this)
            }
        }
    }
}
