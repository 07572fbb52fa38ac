/*
 * Runs TaskRunnable directly on the test thread with different argument lists and opcodes, then
 * checks the side effects each opcode leaves. These are a use case's surface config, messages sent
 * through a binary messenger, a view-hierarchy snapshot stored in an AtomicReference, and the
 * shared AudioOutput release state; PreDrawDispatcher's return values are checked the same way.
 * Each test builds its own collaborators except the audio test. That test writes AudioOutput's
 * shared executor and counter before running, and its second run relies on the state the first run
 * leaves behind.
 */
package app.dispatch

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.FrameLayout
import app.forwarding.ReplyForwarder
import app.webview.WebViewInstance
import audio.AudioOutput
import audio.AudioTrackConfig
import camera.CameraHandle
import com.google.android.exoplayer2.util.ConditionVariable
import config.UseCaseConfig
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.protocol.ViewHierarchy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.CaptureUseCase
import usecase.SessionUpdater

/** The deferred calls of app.dispatch.TaskRunnable and the pre-draw kinds of PreDrawDispatcher. */
@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * Robolectric's application context, from which every view and WebView in these tests is
     * built.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun opcode4ResetsTheSurfaceOnlyForTheCameraStillBound() {
        // The camera the use case is bound to; the first run passes a fresh CameraHandle instead,
        // so opcode 4 has to tell the two apart.
        val camera = CameraHandle()
        val applied = mutableListOf<Any?>()
        var resets = 0
        val useCase = object : CaptureUseCase(camera) { override fun notifyReset() { resets++ } }
        // The session updater records each config it is handed, so the test can check that only
        // the matching run applied one.
        val config = UseCaseConfig(mapOf(UseCaseConfig.SESSION_UPDATER_KEY to SessionUpdater { c, _ -> applied += c }))
        // Builds a config string that names the camera, so the assertion shows which camera the
        // config was built for.
        val target = pending.PendingTarget { cam, _ -> "config of $cam" }
        // A camera the use case is not bound to: surfaceConfig stays null, nothing reaches the
        // session updater and notifyReset is not called.
        TaskRunnable(useCase, target, CameraHandle(), config, null, 4).run()
        assertNull(useCase.surfaceConfig)
        // The bound camera: the config is built, stored on the use case, passed to the session
        // updater, and notifyReset runs once.
        TaskRunnable(useCase, target, camera, config, null, 4).run()
        assertEquals("config of $camera", useCase.surfaceConfig)
        assertEquals(listOf<Any?>(useCase.surfaceConfig), applied)
        assertEquals(1, resets)
    }

    @Test
    fun opcode5SendsTheAuthRequestInOrder() {
        val sent = mutableListOf<Triple<String, Any?, Any?>>()
        // The messenger records the channel, message and reply of every send, so the test can
        // require exactly one send.
        val client = WebViewInstance(WebViewInstance.Api(WebViewInstance.Registrar(app.messaging.BinaryMessenger { c, m, r -> sent += Triple(c, m, r) })))
        val view = WebView(context)
        // HttpAuthHandler has no public constructor, so Robolectric's reflection helper creates
        // the instance.
        val handler = org.robolectric.util.ReflectionHelpers.callConstructor(HttpAuthHandler::class.java)
        TaskRunnable(client, view, handler, "host", "realm").run()
        assertEquals("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest", sent.single().first)
        // The message lists the client first, then the view, handler, host and realm, in the order
        // the constructor took them.
        assertEquals(listOf(client, view, handler, "host", "realm"), sent.single().second)
        // The reply handed to the messenger is a ReplyForwarder whose kind is 5.
        assertEquals(5, (sent.single().third as ReplyForwarder).kind)
    }

    @Test
    fun opcode11SnapshotsTheViewHierarchyOrLogsTheFailure() {
        // A root with two children, the second holding one child of its own, so the snapshot's
        // nesting can be checked one level down.
        val root = FrameLayout(context).apply { addView(View(context)); addView(FrameLayout(context).apply { addView(View(context)) }) }
        val reference = AtomicReference<Any?>()
        val latch = CountDownLatch(1)
        // With a reference to fill, opcode 11 stores a ViewHierarchy in it and counts the latch
        // down.
        TaskRunnable(reference, root, emptyList<Nothing>(), latch, null, 11).run()
        val hierarchy = reference.get() as ViewHierarchy
        assertEquals("android_view_system", hierarchy.renderingSystem)
        val window = hierarchy.windows!!.single()
        assertEquals("android.widget.FrameLayout", window.type)
        // children[1] is the nested FrameLayout, so its single child shows that the walk recurses
        // into subviews.
        assertEquals(1, window.children!![1].children!!.size)
        assertEquals(0, latch.count)
        val logged = mutableListOf<SentryLevel>()
        // Only the message-plus-throwable overload records anything, so the list shows the level
        // of each failure logged with its exception.
        val logger = object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) {}
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) { logged += level }
            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {}
            override fun isEnabled(level: SentryLevel?) = true
        }
        val untouched = CountDownLatch(1)
        // A null reference makes the snapshot fail: the failure is logged once at ERROR and the
        // latch is not counted down, so a thread waiting on it would stay blocked.
        TaskRunnable(null, root, emptyList<Nothing>(), untouched, logger, 11).run()
        assertEquals(listOf(SentryLevel.ERROR), logged)
        assertEquals(1, untouched.count)
    }

    @Test
    fun audioTrackReleaseTellsTheListenerOpensTheConditionAndShutsTheLastExecutorDown() {
        // A real 16-bit stereo track at 44100 Hz with a 4096-byte buffer, for the release to act
        // on.
        val track = AudioTrack.Builder()
            .setAudioFormat(AudioFormat.Builder().setSampleRate(44100).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
            .setBufferSizeInBytes(4096).build()
        val settings = AudioTrackConfig()
        val released = mutableListOf<AudioTrackConfig?>()
        val condition = ConditionVariable()
        val executor = Executors.newSingleThreadExecutor()
        // Two pending releases on this executor: the first run only decrements the count, and the
        // second shuts the executor down.
        AudioOutput.releaseExecutor = executor
        AudioOutput.pendingReleaseCount = 2
        // The first release posts the listener call to the main looper, opens the condition and
        // drops the count from 2 to 1, leaving the executor running.
        TaskRunnable(track, playback.PlaybackListener { released += it }, Handler(Looper.getMainLooper()), settings, condition, 99).run()
        assertTrue(condition.isOpen)
        assertEquals(1, AudioOutput.pendingReleaseCount)
        assertFalse(executor.isShutdown)
        // With no listener or handler, the second release brings the count to 0, shuts the
        // executor down and clears AudioOutput.releaseExecutor.
        TaskRunnable(track, null, null, settings, ConditionVariable(), 99).run()
        assertTrue(executor.isShutdown)
        assertNull(AudioOutput.releaseExecutor)
        // The listener call was posted, so the settings appear only after the main looper runs,
        // once, from the first release.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<AudioTrackConfig?>(settings), released)
    }

    @Test
    fun preDrawKind2RefreshesAndLetsTheFrameDraw() {
        var refreshed = 0
        // Kind 2 calls the watcher once and returns true, so the frame is drawn.
        assertTrue(PreDrawDispatcher(layout.LayoutWatcher { refreshed++ }, 2).onPreDraw())
        assertEquals(1, refreshed)
    }

    @Test
    fun preDrawKind3CutsTheLinesThatDoNotFitElseRemovesItself() {
        val view = widget.AutoLinesTextView(context).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(400, 100)
            text = (1..10).joinToString("\n") { "line $it" }
        }
        val adjuster = text.MaxLinesAdjuster(view)
        val listener = PreDrawDispatcher(adjuster, 3)
        // The adjuster keeps its own listener, so kind 3 can remove it from the observer and clear
        // this field.
        adjuster.preDrawListener = listener
        view.viewTreeObserver.addOnPreDrawListener(listener)
        val lineHeight = view.lineHeight
        // A height of three and a half lines, so only 3 of the 10 lines fit whole.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lineHeight * 3 + lineHeight / 2, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, lineHeight * 3 + lineHeight / 2)
        // Kind 3 sets maxLines to the 3 whole lines that fit and returns false, which cancels this
        // frame's draw.
        assertFalse(listener.onPreDraw())
        assertEquals(3, view.maxLines)
        view.text = "one"
        // A single line in a three-line height fits, so the next pass returns true and the
        // listener removes itself, leaving preDrawListener null.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lineHeight * 3, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, lineHeight * 3)
        assertTrue(listener.onPreDraw())
        assertNull(adjuster.preDrawListener)
    }
}
