/*
 * Stand-ins for the repackaged ExoPlayer copy's MediaCodecInfo (CodecInfo: a codec's MIME type and
 * the sample MIME types it decodes), MediaCodecUtil.ScoreProvider and getAlternativeCodecMimeType
 * (CodecUtil, handing on to ExoPlayer's own).
 */
package codec

import androidx.media3.common.b_2
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil

class CodecInfo(val mimeType: String, private val supportedMimeTypes: Set<String>) {
    fun isSupported(format: b_2, checkPerformance: Boolean): Boolean = format.m in supportedMimeTypes
}

interface ScoreProvider {
    fun getScore(t: Any?): Int
}

object CodecUtil {
    @JvmStatic
    fun secondaryMimeType(format: b_2): String? =
        MediaCodecUtil.getAlternativeCodecMimeType(Format.Builder().setSampleMimeType(format.m).setCodecs(format.codecs).build())
}
