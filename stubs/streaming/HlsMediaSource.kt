/*
 * Stand-in for ExoPlayer's HlsMediaSource constructor, which ExoPlayer 2.19 keeps private: the
 * source is built by HlsMediaSource.Factory from the same parts. Its real-time offset stays the
 * factory's, C.TIME_UNSET, the one value VideoPlayerView passes.
 */
package streaming

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import items.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource as ExoHlsMediaSource

fun HlsMediaSource(
    item: MediaItem,
    dataSourceFactory: HlsDataSourceFactory,
    loaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playlistTracker: HlsPlaylistTracker,
    elapsedRealTimeOffsetMs: Long,
): ExoHlsMediaSource {
    require(elapsedRealTimeOffsetMs == C.TIME_UNSET)
    return ExoHlsMediaSource.Factory(dataSourceFactory)
        .setCompositeSequenceableLoaderFactory(loaderFactory)
        .setDrmSessionManagerProvider { drmSessionManager }
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .setPlaylistTrackerFactory { _, _, _ -> playlistTracker }
        .createMediaSource(item.item)
}
