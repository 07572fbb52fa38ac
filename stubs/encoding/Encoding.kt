/*
 * Stand-ins for CameraX video's encoder profile (VideoProfileProxy), the profile-to-config step
 * (VideoConfigUtil), its video encoder info (VideoEncoderInfo) and InvalidConfigException, which
 * ResultMapper 2 uses to look up the encoder of a profile.
 */
package encoding

import android.media.MediaCodecInfo
import android.media.MediaFormat

class EncoderProfile(val mimeType: String, val width: Int, val height: Int, val bitrate: Int, val frameRate: Int)

class EncoderNotFoundException(message: String) : Exception(message)

class VideoEncoderInfo(val codecName: String, val capabilities: MediaCodecInfo.VideoCapabilities)

object EncoderConfigs {
    @JvmStatic
    fun toVideoConfig(profile: EncoderProfile?): MediaFormat {
        val p = profile!!
        return MediaFormat.createVideoFormat(p.mimeType, p.width, p.height).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, p.bitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, p.frameRate)
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        }
    }
}
