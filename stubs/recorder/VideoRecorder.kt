/*
 * Stand-in for CameraX video's Recorder: the members its callbacks read and set. configureSurface
 * records each request it is asked to configure; the encoder pieces are the ones it was built with.
 */
package recorder

import android.net.Uri
import app.dispatch.SurfaceRequest
import app.ui.SurfaceSessionCallback
import encoder.EncoderFactory
import encoder.VideoEncoderSession
import executors.SequentialExecutor
import output.VideoSpec
import java.util.concurrent.Executor

class VideoRecorder(
    val encoderFactory: EncoderFactory? = null,
    val executor: Executor = Executor { it.run() },
    val mediaSpec: Any? = null,
    val videoSpec: VideoSpec = VideoSpec(),
) {
    @JvmField var outputUri: Uri? = null
    val sequentialExecutor = SequentialExecutor(executor)
    var latestSurfaceRequest: SurfaceRequest? = null
    var latestSessionCallback: SurfaceSessionCallback? = null
    var encoderSession = VideoEncoderSession(encoderFactory, sequentialExecutor, executor)
    val configured = ArrayList<SurfaceRequest?>()
    var videoEncoder: Any? = null
    var configureError: Throwable? = null

    fun configureSurface(request: SurfaceRequest?, callback: SurfaceSessionCallback?, persistent: Boolean) {
        configured.add(request)
    }

    companion object {
        /** The video profile of a media spec. */
        @JvmStatic
        fun profileOf(mediaSpec: Any?): Any = mediaSpec as? VideoProfile ?: VideoProfile()
    }
}

class VideoProfile

class SurfaceUpdateListener

/** The Recorder's surface-request callback (its VideoOutput side). */
class VideoEncoderCallback(val recorder: Any?)

/** Configures the session's encoder: creates it and completes with it, the session then ready. */
class VideoEncoderFactory(
    private val session: VideoEncoderSession, private val request: SurfaceRequest, private val callback: SurfaceSessionCallback?,
    private val spec: VideoSpec, private val profile: VideoProfile,
) : futures.Resolver {
    override fun attachCompleter(t: futures.Completer): Any? {
        val encoder = (session.encoderFactory as EncoderFactory).create(session.executor, spec, profile)
        session.surfaceToken = encoder
        session.state = 4
        request.provideSurface()
        t.set(encoder)
        return "ConfigureVideoEncoderFuture $session"
    }
}

/** Keeps the session's ready (kind 0) or released (kind 1) completer. */
class VideoEncoderInit(private val session: VideoEncoderSession, private val kind: Int) : futures.Resolver {
    override fun attachCompleter(t: futures.Completer): Any? {
        if (kind == 0) session.readyCompleter = t else session.releaser = t
        return "VideoEncoderSession " + (if (kind == 0) "ready" else "released") + " $session"
    }
}
