/*
 * Stand-in for an obfuscated camera2 capture-callback holder: b is the CameraCaptureSession.CaptureCallback it forwards to.
 */
package A

class k(@JvmField val b: Any?)
