/*
 * Stand-ins for ExoPlayer's MediaCodecBufferEnqueuer (BufferEnqueuer), androidx.core's
 * ContentInfoCompat API 31 helper (ContentInfoHelper: a ContentInfo.Builder and its setters) and
 * a DI binding of the application context (ContextBinding).
 */
package platform

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import drm.CryptoData

interface BufferEnqueuer {
    fun queueInputBuffer2(index: Int, size: Int, presentationTimeUs: Long, flags: Int)
    fun queueSecureInputBuffer2(index: Int, info: CryptoData, presentationTimeUs: Long, flags: Int)
    fun flush()
    fun start()
    fun shutdown()
    fun setCodecParameters(params: Bundle)
}

object ContentInfoHelper {
    @JvmStatic fun create(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)
    @JvmStatic fun setUri(builder: ContentInfo.Builder, uri: Uri) { builder.setLinkUri(uri) }
    @JvmStatic fun setFlags(builder: ContentInfo.Builder, flags: Int) { builder.setFlags(flags) }
    @JvmStatic fun setExtras(builder: ContentInfo.Builder, extras: Bundle) { builder.setExtras(extras) }
}

class ContextBinding(val context: Context, val flag: Boolean)
