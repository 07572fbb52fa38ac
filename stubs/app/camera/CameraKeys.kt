/*
 * Stand-ins for CameraX's SurfaceProcessorNode.OutConfig (CameraKey: its rotation and whether it
 * mirrors) and the encoder's surface handed to the released completer (SurfaceToken).
 */
package app.camera

class CameraKey(@JvmField val rotationOffset: Int, @JvmField val mirrored: Boolean)

class SurfaceToken
