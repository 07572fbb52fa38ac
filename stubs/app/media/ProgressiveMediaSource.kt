/*
 * Stand-in for ExoPlayer's ProgressiveMediaSource constructor, which ExoPlayer 2.19 keeps private:
 * the source is built by ProgressiveMediaSource.Factory from the same parts.
 */
package app.media

import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import items.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource as ExoProgressiveMediaSource

/**
 * Unlike ExoPlayer's private constructor, this takes no continue-loading check interval, so the
 * factory's default is used.
 */
fun ProgressiveMediaSource(
    item: MediaItem,
    dataSourceFactory: DataSource.Factory,
    extractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
): ExoProgressiveMediaSource =
    ExoProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
        .setDrmSessionManagerProvider { drmSessionManager }
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .createMediaSource(item.item)
