/*
 * Stand-ins for CameraX's VideoRecordEvent (CameraEvent) and its Start (RecordingStarted) and
 * Finalize (RecordingError: errorCode 0 = no error, with the error's cause) events.
 */
package app.camera.video

open class CameraEvent

class RecordingStarted : CameraEvent()

class RecordingError(@JvmField val errorCode: Int, @JvmField val cause: Throwable?) : CameraEvent()
