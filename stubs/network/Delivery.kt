/*
 * Stand-ins for Volley's response delivery: the handler-backed executor of ExecutorDelivery
 * (HandlerExecutor), a Request's delivery state and callbacks (QueuedRequest), a Response
 * (RequestResult) and ExecutorDelivery.ResponseDeliveryRunnable (DispatchRunnable kind 1): a
 * cancelled request finishes, otherwise the result or error is delivered, the request finishes
 * unless the response is intermediate, and the extra runnable runs.
 */
package network

import android.os.Handler
import java.util.concurrent.Executor

class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

open class QueuedRequest {
    val lock = Any()
    var responseDelivered = false
    var isCanceled = false
    val markers = ArrayList<String>()
    val delivered = ArrayList<Any?>()

    fun addMarker(marker: String) {
        markers.add(marker)
    }

    open fun deliverResponse(result: Any?) {
        delivered.add(result)
    }

    open fun deliverError(error: Exception?) {
        delivered.add(error)
    }

    fun finish(tag: String) {
        markers.add("finish:$tag")
    }
}

class RequestResult(val result: Any?, val error: Exception? = null, val intermediate: Boolean = false) {
    val isSuccess: Boolean get() = error == null
}

class DispatchRunnable(val kind: Int, private val request: QueuedRequest, private val response: RequestResult, private val action: Runnable?) : Runnable {
    override fun run() {
        if (request.isCanceled) {
            request.finish("canceled-at-delivery")
            return
        }
        if (response.isSuccess) request.deliverResponse(response.result) else request.deliverError(response.error)
        if (response.intermediate) request.addMarker("intermediate-response") else request.finish("done")
        action?.run()
    }
}
