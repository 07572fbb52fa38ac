/*
 * Stand-in for an obfuscated outside lambda class. Built with kind 0, as VideoPlayerView does, it is
 * the one ExoPlayer's ProgressiveMediaSource.Factory makes from an ExtractorsFactory: each player
 * gets a BundledExtractorsAdapter over it.
 */
package app.media

import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor

class ExtractorFactory(private val extractorsFactory: ExtractorsFactory, val kind: Int) : ProgressiveMediaExtractor.Factory {
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor =
        BundledExtractorsAdapter(extractorsFactory)
}
