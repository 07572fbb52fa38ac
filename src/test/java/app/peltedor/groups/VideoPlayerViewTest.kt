/*
 * Drives the thumbnail video view against a player that records its calls. play must set the
 * player up muted, in a fixed call order, with an HLS or a progressive source chosen from the URL.
 * bind and layout must size the texture to cover the view around a focal point, and dismiss must
 * clear it.
 */
package app.peltedor.groups

import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import app.peltedor.model.FocalData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.video.VideoSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * A group's thumbnail video: the source its player gets, the texture's layout, and dismissal.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = VideoPlayerView(context)

    // A player that records each call with its argument
    private val calls = mutableListOf<Pair<String, Any?>>()
    /**
     * A dynamic proxy over ExoPlayer. args?.single() records null for a call without arguments,
     * such as prepare, and would throw for a call with more than one argument.
     */
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, args ->
        calls += method.name to args?.single()
        null
    } as ExoPlayer

    @Test
    fun anM3u8PathPlaysAsHlsAnythingElseAsAProgressiveStreamBothMuted() {
        view.play(player, "https://cdn.test/groups/1/master.m3u8?v=2")
        val hls = calls.toList()
        calls.clear()
        // Here m3u8 appears only in the query, and the source still comes out progressive, so only
        // the ending of the path counts.
        view.play(player, "https://cdn.test/groups/1/thumb.mp4?as=m3u8")

        val order = listOf("setVolume", "setMediaSource", "prepare", "setVideoTextureView", "setPlayWhenReady")
        for (played in listOf(hls, calls)) {
            assertEquals(order, played.map { it.first })
            assertEquals(0f, played[0].second)
            // The texture handed to the player is the view's first child.
            assertSame(view.getChildAt(0), played[3].second)
            assertEquals(true, played[4].second)
        }
        assertTrue(hls[1].second is HlsMediaSource)
        assertTrue(calls[1].second is ProgressiveMediaSource)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun aBoundVideoCoversTheViewAroundItsFocalPointUntilDismissed() {
        FrameLayout(context).addView(view)
        view.bind(VideoSize(200, 100), FocalData(x = 60f))
        val exactly100 = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        view.measure(exactly100, exactly100)
        view.layout(0, 0, 100, 100)

        val texture = view.getChildAt(0)
        // A 200×100 video covering a 100×100 view is scaled to the full height and keeps its 2:1
        // width.
        assertEquals(200 to 100, texture.width to texture.height)
        // -70 is 50 − 120: the view's centre minus 60/100 of the 200-pixel texture width. That
        // shift lies inside the range 0 to −100, where the texture still covers the view.
        assertEquals(-70f, texture.translationX)

        view.dismiss()
        assertEquals(View.GONE, view.visibility)
        assertNull(view.videoSize)
        assertNull(view.focalData)
    }
}
