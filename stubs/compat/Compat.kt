/*
 * Stand-ins for androidx.core's ContentInfoCompat.BuilderCompat (ContentInfoBuilder) and
 * ContentInfoCompat (ContentInfoWrapper), and for WindowInsetsControllerCompat's API 30 and
 * legacy implementations (kept package-private in androidx.core): a window and its soft keyboard
 * controller.
 */
package compat

import android.net.Uri
import android.os.Bundle
import android.view.Window
import app.camera.imaging.GroupListAdapter

interface ContentInfoBuilder {
    fun setUri(uri: Uri)
    fun setFlags(flags: Int)
    fun setExtras(extras: Bundle)
    fun build(): ContentInfoWrapper
}

class ContentInfoWrapper(val compat: GroupListAdapter)

class InsetsControllerApi30(val window: Window, val keyboard: GroupListAdapter)

class InsetsControllerLegacy(val window: Window, val keyboard: GroupListAdapter)
