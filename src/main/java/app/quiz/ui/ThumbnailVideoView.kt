package app.quiz.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import app.cart.ImageLoadCallback
import app.peltedor.groups.VideoPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * A story's video layer: its thumbnail, which reports to [onLayerLoad] once it has loaded (or
 * failed; ImageLoadCallback kind 2), under its video, played on ExoPlayer by VideoPlayerView. The
 * player's state reaches the page through [onPlay] (from a position, ms), [onPause], [onProgress]
 * (ms), [onPlayback] and [onDuration] (ms).
 */
class ThumbnailVideoView(context: Context, private val thumbnailUrl: String?, videoUrl: String?) : FrameLayout(context), Player.Listener {
    var onLayerLoad: () -> Unit = {}
    var onPlay: (Any?) -> Any? = {}
    var onPause: (Any?) -> Any? = {}
    var onProgress: (Any?) -> Any? = {}
    var onPlayback: (Any?) -> Any? = {}
    var onDuration: (Any?) -> Any? = {}

    val thumbnail = ImageView(context).also { addView(it, LayoutParams(-1, -1)) }
    val videoView = VideoPlayerView(context).also { addView(it, LayoutParams(-1, -1)) }
    val player: ExoPlayer = ExoPlayer.Builder(context).build().also { it.addListener(this) }

    init {
        videoUrl?.let { videoView.play(player, it) }
    }

    /** The thumbnail loads once the layer is on the page, whose callbacks are set by then. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val callback = ImageLoadCallback(this, 2)
        if (thumbnailUrl == null) callback.onFailure() else Glide.with(context).load(thumbnailUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                thumbnail.setImageDrawable(resource)
                callback.onSuccess(resource, false)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) = callback.onFailure()

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Ready: the video's length, then where it plays from; buffering pauses. */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            onDuration(player.duration)
            onPlay(player.currentPosition)
        } else if (state == Player.STATE_BUFFERING) {
            onPause(false)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onProgress(player.currentPosition)
        onPlayback(isPlaying)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.release()
    }
}
