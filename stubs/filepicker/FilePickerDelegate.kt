/*
 * Stand-ins for the file_picker Flutter plugin's FilePickerDelegate and FileInfo (PickedFile),
 * under the names DispatchRunnable kind 6 uses: the pick's settings, and finishWithSuccess and
 * finishWithError, which answer the Dart side (absent here, so they do nothing).
 */
package filepicker

import android.app.Activity
import android.net.Uri

open class FilePickerDelegate(
    @JvmField val activity: Activity,
    @JvmField val type: String,
    @JvmField val withData: Boolean = false,
    @JvmField val compress: Boolean = false,
    @JvmField val compressionQuality: Int = 0,
) {
    open fun finishWithSuccess(data: Any?) {}

    open fun finishWithError(errorCode: String, errorMessage: String) {}
}

data class PickedFile(val uri: Uri, val name: String, val size: Long, val bytes: ByteArray?)
