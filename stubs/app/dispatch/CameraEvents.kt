/*
 * Stand-ins for CameraX's SurfaceRequest.TransformationInfo (RotationEvent) and
 * SurfaceRequest.Result (SurfaceEvent), and for the window-layout callback that
 * CallbackDispatcher 6 hands a WindowLayoutInfo to (Dispatcher, Handler2).
 */
package app.dispatch

import android.view.Surface
import androidx.window.layout.WindowLayoutInfo

class RotationEvent(@JvmField val rotation: Int)

class SurfaceEvent(@JvmField val surface: Surface)

interface Dispatcher

fun interface Handler2 : Dispatcher {
    fun onLayoutChanged(layoutInfo: WindowLayoutInfo)
}
