/*
 * Hosts a full-size texture view for muted video playback and hands a player the media source for
 * a URL. play picks an HLS source when the URI path contains "m3u8" and a cached progressive
 * source otherwise. It then prepares the player and starts it on the texture view. bind stores the
 * video size and focal data and asks the texture view for a new layout, while dismiss fades the
 * view out and clears both.
 */
package app.peltedor.groups

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.media.ExtractorFactory
import app.media.MediaHelper
import com.google.android.exoplayer2.source.BaseMediaSource as MediaSourceBase
import app.media.ProgressiveMediaSource
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory as SequenceableLoaderFactory
import app.peltedor.model.FocalData
import app.useragent.UserAgentConfig
import com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory as CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import datasource.UserAgentBuilder
import drm.DrmDefaults
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory as BandwidthMeter
import font.ViewFactory
import hls.HlsDataSourceFactory
import io.sentry.g1
import items.MediaItem
import parser.ExtractorProvider
import com.google.android.exoplayer2.ExoPlayer as StoryEvent
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory as ExtractorsFactory
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker as PlaylistTracker
import streaming.HlsMediaSource
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import transition.ViewTransitionListener
import com.google.android.exoplayer2.video.VideoSize as StoryItemPayload

class VideoPlayerView(context: Context) : FrameLayout(context) {
    /**
     * Created on first use, and its lazyHandle supplies the cache data source factory for
     * progressive playback.
     */
    private val videoCache: UserAgentConfig by lazy { ViewFactory(context, 12)() as UserAgentConfig }
    internal var videoSize: StoryItemPayload? = null
    internal var focalData: FocalData? = null

    /**
     * Added once in init, and reattachTextureView re-adds this same instance.
     */
    private val textureView: VideoTextureView by lazy { LazyViewFactory(0, this, context)() as VideoTextureView }

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.LEFT
        })
    }

    fun dismiss() {
        // Animates only when attached to a ViewGroup. Without a parent the visibility is left as
        // is, but the stored size and focal data are still cleared.
        val parent = parent as? ViewGroup
        if (parent != null) {
            // The transition targets only this view and lasts 400 ms, and beginDelayedTransition
            // must run before the visibility change for that change to be animated.
            val transition: TransitionSet = AutoTransition()
            transition.duration = 400L
            transition.addTarget(this)
            transition.addListener(ViewTransitionListener(this, 1))
            TransitionManager.beginDelayedTransition(parent, transition)
            visibility = View.GONE
        }
        videoSize = null
        focalData = null
    }

    fun bind(payload: StoryItemPayload, focalData: FocalData) {
        videoSize = payload
        this.focalData = focalData
        // Asks for a new layout pass after both values change.
        textureView.requestLayout()
    }

    fun play(
        event: StoryEvent?,
        videoUrl: String,
    ) {
        // The view is shown even when event is null and every player call below is skipped.
        visibility = View.VISIBLE
        val userAgent = "Peltedor/3.6.0 (Linux;Android " + Build.VERSION.RELEASE + ") Player/2.18.1"
        val httpDataSourceFactory = UserAgentBuilder()
        httpDataSourceFactory.userAgent = userAgent
        val dataSourceFactory = DefaultDataSourceFactory(context, httpDataSourceFactory)

        val uri = Uri.parse(videoUrl)
        val item = MediaItem.fromUri(uri)
        val source: MediaSourceBase = when {
            // Only the URI path is checked: "/live/index.m3u8" is HLS, while an .mp4 path with a
            // query such as "?f=m3u8" is not.
            uri.path?.contains("m3u8") == true -> {
                val mediaFactory = HlsDataSourceFactory(dataSourceFactory, 2)
                val extractorsFactory: ExtractorsFactory = getExtractorsFactory(item.localConfig.streamKeys)
                val helper = MediaHelper(0)
                val loaderFactory = SequenceableLoaderFactory()
                val playlistTracker = PlaylistTracker(mediaFactory, helper, extractorsFactory)
                HlsMediaSource(
                    item, mediaFactory, loaderFactory, DrmDefaults.none, helper, playlistTracker, -9223372036854775807L
                )
            }

            else -> {
                val cacheDataSourceFactory = videoCache.lazyHandle.value as CacheDataSourceFactory
                val bandwidthMeter = BandwidthMeter()
                val extractorFactory = ExtractorFactory(bandwidthMeter, 0)
                val mediaHelper = MediaHelper(0)
                ProgressiveMediaSource(
                    item, cacheDataSourceFactory, extractorFactory, DrmDefaults.none, mediaHelper
                )
            }

        }
        // The player is muted, given the source and prepared before the texture view is set, and
        // setPlayWhenReady(true) starts playback once enough is buffered.
        event?.setVolume(0f)
        event?.setMediaSource(source)
        event?.prepare()
        event?.setVideoTextureView(textureView)
        event?.setPlayWhenReady(true)
    }

    /**
     * Uses the default factory for an item with no stream keys and wraps it with those keys
     * otherwise.
     */
    private fun getExtractorsFactory(streamKeys: List<*>): ExtractorsFactory {
        val defaultExtractorsFactory: ExtractorsFactory = ExtractorProvider(24)
        return if (streamKeys.isNotEmpty()) {
            g1(24, defaultExtractorsFactory, streamKeys)
        } else {
            defaultExtractorsFactory
        }
    }

    companion object {
        // Re-adds the texture view of the given player view at full size
        @JvmStatic
        fun reattachTextureView(videoPlayerView: VideoPlayerView) {
            // Removing first is needed because addView throws while the child still has a parent.
            // The view then comes back as the last child, at full size with left gravity.
            videoPlayerView.removeView(videoPlayerView.textureView)
            videoPlayerView.addView(
                videoPlayerView.textureView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.LEFT
                },
            )
        }
    }
}
