/*
 * Stand-ins for CameraX camera2's device quirks (each a Quirk, app.ui.ExtensionHandler) that
 * MultiTypeHolder looks up: a holds the quirk's camera data (the available AE modes; the legacy AE
 * FPS range).
 */
package androidx.camera.camera2.internal.compat.quirk

import android.util.Range

class TorchFlashRequiredFor3aUpdateQuirk(@JvmField val a: IntArray?) : app.ui.ExtensionHandler

class CaptureSessionOnClosedNotCalledQuirk : app.ui.ExtensionHandler

class AeFpsRangeLegacyQuirk(@JvmField val a: Range<Int>?) : app.ui.ExtensionHandler
