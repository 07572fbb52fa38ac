/*
 * Stand-ins for CameraX camera2's RequestMonitor (the futures of the capture requests still in
 * flight) and its RequestCompleteListener (also named RequestListener): a capture callback whose
 * future its completer completes.
 */
package app.camera.imaging

import async.ListenableResult
import futures.Completer
import java.util.Collections

class RequestMonitor {
    val requests: MutableList<ListenableResult> = Collections.synchronizedList(ArrayList())
}

class RequestCompleteListener {
    var completer: Completer? = null
    val future: ListenableResult = Completer.futureOf(ListenerAdapter(this, 0))
}

typealias RequestListener = RequestCompleteListener
