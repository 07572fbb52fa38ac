/* Stand-in for CameraX's VideoEncoderInfoImpl.FINDER: the device's encoder for a video format, or EncoderNotFoundException. */
package encoderinfo

import android.media.MediaCodecList
import android.media.MediaFormat
import encoding.EncoderNotFoundException
import encoding.VideoEncoderInfo

object VideoEncoderInfoFactory {
    @JvmStatic
    fun create(format: MediaFormat, codecList: MediaCodecList?): VideoEncoderInfo {
        val mime = format.getString(MediaFormat.KEY_MIME)!!
        // The first encoder listing the MIME type wins, whatever the format's size and rates;
        // CameraX matches the whole format through findEncoderForFormat.
        val info = (codecList ?: MediaCodecList(MediaCodecList.REGULAR_CODECS)).codecInfos
            .firstOrNull { it.isEncoder && it.supportedTypes.any { t -> t.equals(mime, true) } }
            ?: throw EncoderNotFoundException("No encoder found for $mime")
        return VideoEncoderInfo(info.name, info.getCapabilitiesForType(mime).videoCapabilities)
    }
}
