/*
 * Stand-in for ExoPlayer RTSP's RtspHeaders (exoplayer-rtsp is not in the build): the headers of
 * a builder (a MultiTypeHolder whose payload holds the name-to-values map), and the standard
 * spelling of a header name (convertToStandardHeaderName).
 */
package headers

import app.camera.imaging.MultiTypeHolder
import collect.BuilderMap
import collect.ValueCollection

class Headers(builder: MultiTypeHolder) {
    private val map = (builder.payload as MultiTypeHolder).payload as BuilderMap?

    fun values(name: String): List<Any?> = (map?.get(normalizeName(name)) as ValueCollection?)?.values ?: emptyList()

    companion object {
        private val STANDARD = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection", "Content-Base",
            "Content-Encoding", "Content-Language", "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date",
            "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval",
            "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
        )

        @JvmStatic
        fun normalizeName(name: String): String = STANDARD.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}
