/* Stand-in for CameraX's IncorrectJpegMetadataQuirk (JPEG data with bad metadata ahead of the real image). */
package androidx.camera.core.internal.compat.quirk

class IncorrectJpegMetadataQuirk : app.ui.ExtensionHandler
