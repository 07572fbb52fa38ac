/*
 * Stand-in for ExoPlayer's ExtractorOutput under the names MediaHelper implements: the seek map
 * arrives through onTrackFormat, and onDataReady is a further callback of the outside type.
 */
package extractor

import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.SeekMap

interface OutputSink : ExtractorOutput {
    fun onTrackFormat(info: SeekMap)

    fun onDataReady(value: Any?)

    override fun seekMap(seekMap: SeekMap) = onTrackFormat(seekMap)
}
