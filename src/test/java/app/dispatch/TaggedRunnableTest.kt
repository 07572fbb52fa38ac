/*
 * Tests TaggedRunnable, whose last constructor argument, the tag, chooses which deferred call
 * run() makes with the arguments before it. Each test builds the receivers a caller would hand
 * over, runs the call inline and checks what reached the fakes. These are loaded requests, applied
 * settings, completed or failed tasks, error replies, queued registrations, web view messages and
 * scheduled transport jobs.
 */
package app.dispatch

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.async.Releaser
import app.callbacks.ResultCallback
import app.camera.video.VideoTrack
import app.config.ConfigHolder
import app.control.RangeTask
import app.firebase.FirebaseCore
import app.firebase.FirebaseResult
import app.firebase.OptionsRequest
import app.forwarding.ReplyForwarder
import app.jobs.TaggedJob
import app.peltedor.adapter.StoryAdapter
import app.peltedor.adapter.StoryAdapterEntry
import app.peltedor.adapter.StoryAdapterRequest
import app.platform.SettingsHolder
import app.results.ResultHolder
import app.task.Registration
import app.transport.EventPayload
import app.transport.EventScheduler
import app.transport.TransportContext
import app.transport.batch.BatchingBackend
import app.transport.queue.SchedulerQueue
import app.webview.ReplyHandler
import app.webview.WebViewInstance
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The deferred calls of app.dispatch.TaggedRunnable, each as its caller posts it. */
@RunWith(RobolectricTestRunner::class)
class TaggedRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun tag5LoadsTheRequestAtTheEntrysIndex() {
        val request = StoryAdapterRequest()
        val loaded = mutableListOf<Pair<Int, StoryAdapterRequest>>()
        // Tag 5 loads the request through the listener at the entry's index, 3.
        TaggedRunnable(StoryAdapterEntry(3), StoryAdapter(), request, app.peltedor.util.LoadListener { i, r -> loaded += i to r }, 5).run()
        assertEquals(listOf(3 to request), loaded)
    }

    @Test
    fun tags11And13ApplyTheValuesAndCompleteOrFailTheReleaser() {
        val settings = ViewSettings()
        val applied = mutableListOf<Map<String, Any?>>()
        val done = Releaser()
        // Tag 11 applies the map to the settings and completes the releaser with null.
        TaggedRunnable(SettingsHolder { s, v -> assertSame(settings, s); applied += v }, settings, mapOf("a" to 1), done, 11).run()
        assertEquals(listOf(mapOf("a" to 1)), applied)
        assertNull(done.future.get())
        val failed = Releaser()
        val error = IllegalStateException("bad")
        // Tag 13 fails the releaser with the thrown error, so get wraps it in an
        // ExecutionException with that error as its cause.
        TaggedRunnable(ConfigHolder { _, _ -> throw error }, settings, emptyMap<String, Any?>(), failed, 13).run()
        val thrown = runCatching { failed.future.get() }.exceptionOrNull() as ExecutionException
        assertSame(error, thrown.cause)
    }

    @Test
    fun tag14InitializesTheAppOffTheMainThreadOrReportsAMissingKey() {
        val core = FirebaseCore(context)
        val ok = TaskCompletionSource<FirebaseResult>()
        val bad = TaskCompletionSource<FirebaseResult>()
        // The test name requires these calls off the main thread, so they run on a separate
        // thread.
        val worker = Thread {
            TaggedRunnable(core, OptionsRequest("key", "app:1", projectId = "p", authDomain = "d.example"), "second", ok, 14).run()
            TaggedRunnable(core, OptionsRequest("", "app:1"), "third", bad, 14).run()
        }
        worker.start()
        // Waits up to 10 seconds; the task results are read only after the thread ends.
        worker.join(10_000)
        val result = ok.task.result
        assertEquals("second", result.name)
        assertEquals("key", result.options.apiKey)
        assertEquals("p", result.options.projectId)
        // The auth domain is read from a map on FirebaseCore keyed by app name, not from the
        // result options.
        assertEquals("d.example", FirebaseCore.authDomains["second"])
        assertEquals("ApiKey must be set.", bad.task.exception!!.message)
    }

    @Test
    fun tag15SendsTheErrorReply() {
        val sent = mutableListOf<List<Any?>>()
        // Tag 15 passes code, message and details through unchanged, null details included.
        TaggedRunnable(ResultHolder { code, message, details -> sent += listOf(code, message, details) }, "E1", "failed", null, 15).run()
        assertEquals(listOf(listOf<Any?>("E1", "failed", null)), sent)
    }

    @Test
    fun tag16QueuesTheRegistration() {
        val queued = mutableListOf<Runnable>()
        val track = VideoTrack()
        // Tag 16 builds a registration for the track and submits it to the given executor instead
        // of running it.
        TaggedRunnable(RangeTask(context), arrayListOf(1), java.util.concurrent.Executor { queued += it }, track, 16).run()
        val registration = queued.single() as Registration
        assertTrue(registration.registered)
        assertSame(track, registration.track)
    }

    @Test
    fun tags17And18SendTheWebViewErrorsInOrder() {
        val sent = mutableListOf<Triple<String, Any?, Any?>>()
        // The registrar's messenger records channel, message and reply for every send.
        val instance = WebViewInstance(WebViewInstance.Api(WebViewInstance.Registrar(app.messaging.BinaryMessenger { c, m, r -> sent += Triple(c, m, r) })))
        val view = WebView(context)
        val request = object : WebResourceRequest {
            override fun getUrl() = null
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "down"
        }
        // A response with a null body is enough here, since only its identity is checked.
        val response = WebResourceResponse("text/html", "utf-8", null)
        // Tag 17 sends the resource error and tag 18 the HTTP response. Each message holds the
        // instance, view, request and that value.
        TaggedRunnable(instance, view, request, error, 17).run()
        TaggedRunnable(instance, view, request, response, 18).run()
        val prefix = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
        assertEquals(listOf(prefix + "onReceivedRequestError", prefix + "onReceivedHttpError"), sent.map { it.first })
        assertEquals(listOf(instance, view, request, error), sent[0].second)
        assertEquals(listOf(instance, view, request, response), sent[1].second)
        // The replies differ: tag 17 sends a ReplyHandler of kind 12, and tag 18 sends a
        // ReplyForwarder of kind 8 that wraps a callback of kind 7.
        assertEquals(12, (sent[0].third as ReplyHandler).kind)
        assertEquals(8, (sent[1].third as ReplyForwarder).kind)
        assertEquals(7, (sent[1].third as ReplyForwarder).callback.kind)
    }

    @Test
    fun tag19ReportsEachOutcomeToTheScheduleCallback() {
        val event = EventPayload()
        val decorated = EventPayload()
        val jobs = mutableListOf<TaggedJob>()
        // Captures the job handed to the guarded queue instead of running it.
        val guard = object : SchedulerQueue() {
            override fun runGuarded(job: Runnable) { jobs += job as TaggedJob }
        }
        val boom = IllegalStateException("no store")
        val scheduler = EventScheduler(
            mapOf("cct" to BatchingBackend { assertSame(event, it); decorated }, "bad" to BatchingBackend { throw boom }),
            guard,
        )
        val reported = mutableListOf<Exception?>()
        val callback = app.transport.Handler { reported += it }
        // There are three schedules. A registered backend decorates the event and queues one job.
        // An unknown name reports an IllegalArgumentException, and a backend that throws reports
        // that exception. Only the first reaches the queue, and its success is reported as null.
        TaggedRunnable(scheduler, TransportContext("cct"), callback, event, 19).run()
        TaggedRunnable(scheduler, TransportContext("none"), callback, event, 19).run()
        TaggedRunnable(scheduler, TransportContext("bad"), callback, event, 19).run()
        assertSame(decorated, jobs.single().event)
        assertEquals(4, jobs.single().tag)
        assertNull(reported[0])
        assertEquals("Transport backend 'none' is not registered", (reported[1] as IllegalArgumentException).message)
        assertSame(boom, reported[2])
        assertEquals(3, reported.size)
    }
}
