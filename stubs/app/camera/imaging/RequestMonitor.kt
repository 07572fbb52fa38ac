/*
 * Stand-ins for CameraX camera2's RequestMonitor (the futures of the capture requests still in
 * flight) and its RequestCompleteListener (also named RequestListener): a capture callback whose
 * future its completer completes.
 */
package app.camera.imaging

import com.google.common.util.concurrent.ListenableFuture
import futures.Completer
import java.util.Collections

class RequestMonitor {
    val requests: MutableList<ListenableFuture<Any?>> = Collections.synchronizedList(ArrayList())
}

class RequestCompleteListener {
    var completer: Completer? = null
    val future: ListenableFuture<Any?> = Completer.futureOf(ListenerAdapter(this, 0))
}

typealias RequestListener = RequestCompleteListener
