/*
 * Stand-in for the file_picker plugin's FileUtils under the names DispatchRunnable kind 6 uses:
 * a picked file's name and contents read through the content resolver, a storage volume's path,
 * and compressImage, which here leaves the image as it is.
 */
package fileutils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import filepicker.PickedFile

object PickerFileUtils {
    @JvmStatic
    fun compressImage(uri: Uri, quality: Int, context: Context): Uri = uri

    /** The file's name, size and (withData) bytes, or null when it can't be read. */
    @JvmStatic
    fun openFileInfo(context: Context, uri: Uri, withData: Boolean): PickedFile? {
        val bytes = runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
            ?: return null
        return PickedFile(uri, getFileName(uri, context), bytes.size.toLong(), if (withData) bytes else null)
    }

    @JvmStatic
    fun getFileName(uri: Uri, context: Context): String =
        runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment.orEmpty().substringAfterLast('/')

    /** The volume's mount path, from StorageVolume's getPath (hidden) or getDirectory. */
    @JvmStatic
    fun getVolumePath(volumeClass: Class<*>, volume: Any): String? =
        runCatching { volumeClass.getMethod("getPath").invoke(volume) as String? }.getOrNull()
            ?: runCatching { (volumeClass.getMethod("getDirectory").invoke(volume) as java.io.File?)?.path }.getOrNull()
}
