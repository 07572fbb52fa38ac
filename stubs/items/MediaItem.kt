/*
 * Stand-in for ExoPlayer's MediaItem under the names VideoPlayerView uses: fromUri builds the real
 * item, and localConfig is its local configuration (set for an item built from a URI).
 */
package items

import android.net.Uri
import com.google.android.exoplayer2.MediaItem as ExoMediaItem

class MediaItem private constructor(val item: ExoMediaItem) {
    val localConfig: ExoMediaItem.LocalConfiguration
        get() = item.localConfiguration!!

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri) = MediaItem(ExoMediaItem.fromUri(uri))
    }
}
