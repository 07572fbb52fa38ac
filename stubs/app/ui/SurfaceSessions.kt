/*
 * Stand-ins for CameraX's SurfaceRequest plumbing as the camera code names it: a state
 * (SurfaceSessionState), the timebase-like callback of a request (SurfaceSessionCallback), and a
 * surface's processor entry (SurfaceSessionEntry; SurfaceSessionRegistry) with its config's
 * listeners and its update listeners.
 */
package app.ui

class SurfaceSessionState

class SurfaceSessionCallback

class SurfaceConfig {
    val listeners: MutableList<Any?> = ArrayList()
}

open class SurfaceSessionEntry {
    val config = SurfaceConfig()
    val updateListeners: MutableList<Any?> = ArrayList()
}

class SurfaceSessionRegistry : SurfaceSessionEntry()
