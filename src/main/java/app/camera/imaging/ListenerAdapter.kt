/*
 * A single listener object implements several callback interfaces and picks its behaviour from the
 * integer kind, casting target to whatever type the chosen branch needs. The message handler
 * decodes a positional argument list, calls into the target and answers through reply with a list
 * holding null or a result, or with the list built by ErrorWrapper.wrap on failure. The other
 * callbacks map FLAC timestamps to sample indices, score codecs, pass captured images or errors
 * on, finish pending work, or launch event handling on a coroutine scope. No state is kept beyond
 * the two constructor values, so a kind paired with the wrong target type fails at the cast.
 */
package app.camera.imaging

import app.camera.video.CallbackHolder
import app.camera.video.CallbackPair
import app.camera.video.ControlApi
import app.camera.video.Finishable
import app.camera.video.CameraHostApi
import app.camera.video.InstanceRegistry
import app.camera.video.RegistryApi
import app.camera.video.RegistryOwner
import app.dispatch.CaptureException
import app.dispatch.FlagValue
import app.dispatch.FrameTracker
import app.tasks.ReplyTarget
import app.tasks.TaskRunnable
import app.ui.ImageAvailableListener
import app.ui.VideoTextureView
import callbacks.CallbackHandler
import capture.CaptureNode
import capture.CaptureFailure
import capture.CaptureRequest
import channels.Ordinals
import channels.PendingKeyEvent
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider
import com.chartboost.sdk.impl.h1_2
import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.R0_2
import com.inmobi.media.S0_2
import coroutines.CoroutineHelpers
import errors.ErrorWrapper
import events.Event
import events.EventListener
import executors.BackgroundExecutors
import functions.Transform
import futures.Completer
import futures.Resolver
import geometry.Dimensions
import handlers.AsyncEventHandler
import app.camera.video.FlutterApiWrapper
import io.sentry.internal.debugmeta.c_2
import jobs.EventJob
import keys.KeyResponseHandler
import messaging.BasicMessageHandler as MessageHandler
import messaging.BinaryMessenger as Messenger
import messaging.Reply
import pipeline.Payload
import pipeline.PayloadOwner
import seeking.TimestampConverter
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.Util

/**
 * Shared listener whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ListenerAdapter(
    val target: Any?,
    val kind: Int,
) : Resolver,
    TimestampConverter,
    ImageAvailableListener,
    ScoreProvider,
    Transform,
    MessageHandler,
    OnSuccessListener<Any?>,
    EventListener,
    Reply {
    /**
     * Maps a time in microseconds to a sample index, clamped to the stream's range: 500000 µs at
     * 44100 Hz gives 22050, and anything past the end becomes totalSamples - 1. When totalSamples
     * is 0, the bounds 0 and -1 clamp the result to 0.
     */
    override fun toTargetTime(l: Long): Long {
        val stream: FlacStreamMetadata = target as FlacStreamMetadata
        return Util.constrainValue(l * stream.sampleRate / 1000000L, 0L, stream.totalSamples - 1L)
    }

    /**
     * Returns the input cast to Payload, so null passes through and a non-Payload argument fails
     * the cast.
     */
    override fun apply(t: Any?): Any? {
        val payload: Payload? = t as Payload?
        target as PayloadOwner
        return payload
    }

    /**
     * Scores 1 only when the codec's mime type equals target.m or the secondary mime type
     * CodecUtil derives from target, and the codec also reports support for target with false as
     * the second argument. Otherwise it scores 0, so a matching mime type without support still
     * gives 0.
     */
    override fun getScore(t: Any?): Int {
        val codec: CodecInfo = t as CodecInfo
        target as androidx.media3.common.b_2
        val formatMimeType = target.m
        val codecMimeType: String = codec.mimeType
        return if ((
            ((codecMimeType == formatMimeType)) ||
                codecMimeType == CodecUtil.secondaryMimeType(target)
        ) &&
            codec.isSupported(target, false)
        ) {
            1
        } else {
            0
        }
    }

    /**
     * Every branch calls reply.e exactly once. The argument casts run before each try block, so a
     * mistyped argument throws out of this method instead of being wrapped into the reply.
     */
    override fun onMessage(
        message: Any?,
        reply: c_2,
    ) {
        when (kind) {
            // Builds a pair of wrappers over the target's messenger and registry, then registers
            // the pair under the identifier from the first argument.
            17 -> {
                target as c_2
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val argIndex = 0
                val valueArg = args[argIndex] as kotlin.Number?
                try {
                    val identifier = valueArg?.toLong()
                    val callbacks = CallbackPair()
                    val messenger = target.c as Messenger
                    val registry = target.d as InstanceRegistry
                    // Both callbacks share one messenger and registry and differ only in the int
                    // passed to FlutterApiWrapper; the pair is stored under the caller's identifier.
                    callbacks.first = FlutterApiWrapper(messenger, registry, 10)
                    callbacks.second = FlutterApiWrapper(messenger, registry, 12)
                    // The identifier is not null-checked here, so a null first argument reaches
                    // registry.add as null.
                    registry.add(identifier, callbacks)
                    wrapped.add(argIndex, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            // Stores the size given by the message [id, width, height] under id, so [7, 1920,
            // 1080] puts Dimensions(1920, 1080) at key 7.
            18 -> {
                target as ControlApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val argIndex = 0
                val valueArg = args[argIndex] as kotlin.Number?
                val argIndex0 = 1
                val valueArg0 = args[argIndex0] as kotlin.Number?
                val argIndex1 = 2
                val valueArg1 = args[argIndex1] as kotlin.Number?
                try {
                    val identifier = valueArg?.toLong()
                    val width = valueArg0?.toLong()
                    val height = valueArg1?.toLong()
                    // A null width or height throws here through !!, and the catch turns that into
                    // an error reply. toInt keeps only the low 32 bits of larger values.
                    val size = Dimensions(width!!.toInt(), height!!.toInt())
                    val longValue: Long = identifier!!
                    target.entries.put(longValue, size)
                    wrapped.add(argIndex, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            // Forwards the id and an optional map to configure unchanged.
            21 -> {
                target as ControlApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val argIndex = 0
                val valueArg = args[argIndex] as kotlin.Number?
                val argIndex0 = 1
                val valueArg0 = args[argIndex0] as kotlin.collections.Map<Any?, *>?
                try {
                    target.configure(valueArg?.toLong(), valueArg0)
                    wrapped.add(argIndex, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            // The second and third arguments are indices into the arrays from Ordinals.values(6)
            // and Ordinals.values(4).
            22 -> {
                target as ControlApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val argIndex = 0
                val valueArg = args[argIndex] as kotlin.Number?
                val argIndex0 = 1
                // A null index becomes the number 0 instead of an array element. An index outside
                // the array throws here, before the try block.
                val value = if (args[argIndex0] == null) {
                    0
                } else {
                    Ordinals.values(6)[(args[argIndex0] as Int)]
                }
                val argIndex1 = 2
                val value0 = if (args[argIndex1] == null) {
                    0
                } else {
                    Ordinals.values(4)[(args[argIndex1] as Int)]
                }
                try {
                    target.setOptions(valueArg?.toLong(), value, value0)
                    wrapped.add(argIndex, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            // Forwards the id, an optional list and an optional flag to submit unchanged.
            23 -> {
                target as RegistryApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val argIndex = 0
                val valueArg = args[argIndex] as kotlin.Number?
                val argIndex0 = 1
                val valueArg0 = args[argIndex0] as kotlin.collections.List<*>?
                val argIndex1 = 2
                val valueArg1 = args[argIndex1] as kotlin.Boolean?
                try {
                    target.submit(valueArg?.toLong(), valueArg0, valueArg1)
                    wrapped.add(argIndex, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            // Replies with the value stored under the given id. A missing entry yields null, the
            // FlagValue cast then throws, and the catch sends an error reply.
            24 -> {
                target as ControlApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val index = 0
                val valueArg = args[index] as kotlin.Number?
                try {
                    wrapped.add(
                        index,
                        (target.entries.get(valueArg!!.toLong()) as FlagValue).value,
                    )
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            25 -> {
                // The target here is another ListenerAdapter whose own target owns the registry.
                // The message arguments are never read.
                target as ListenerAdapter
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                try {
                    val registry = (target.target as RegistryOwner).registry
                    // All four registry collections are emptied together, so no id-to-instance or
                    // instance-to-id mapping outlives the other.
                    registry.instancesById.clear()
                    registry.idsByInstance.clear()
                    registry.strongInstances.clear()
                    registry.pendingCleanups.clear()
                    wrapped.add(0, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            // Drops only the strong reference held for the id. The id and instance mappings stay
            // in place.
            26 -> {
                target as RegistryApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val index = 0
                val valueArg = args[index] as kotlin.Number?
                try {
                    // Forces a null id to throw before the registry is touched.
                    valueArg!!.toLong()
                    val registry = target.registry
                    // Runs before the removal, so if it throws, strongInstances is left unchanged
                    // and an error is sent back.
                    registry.checkState()
                    registry.strongInstances.remove(valueArg.toLong())
                    wrapped.add(0, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
            else -> {
                // Each other kind registers a holder whose handler is built from the target's host
                // and registry, stored under the message's identifier.
                target as CameraHostApi
                var wrapped: kotlin.collections.ArrayList<Any?> = kotlin.collections.ArrayList<Any?>()
                val args = message as kotlin.collections.ArrayList<Any?>
                val index = 0
                val valueArg = args[index] as kotlin.Number?
                try {
                    val identifier = valueArg?.toLong()
                    val holder = CallbackHolder()
                    val registry = target.registry
                    holder.callback = CallbackHandler(target.host, registry)
                    registry.add(identifier, holder)
                    wrapped.add(index, null)
                } catch (exception: Throwable) {
                    wrapped = ErrorWrapper.wrap(exception)
                }
                reply.e(wrapped)
            }
        }
    }

    override fun reply(t: Any?) {
        when (kind) {
            // A null reply counts as not handled. A JSON object without a boolean "handled" field
            // is logged and also counts as not handled.
            8 -> {
                val handled =
                    if (t == null) {
                        false
                    } else {
                        try {
                            t as org.json.JSONObject
                            t.getBoolean("handled")
                        } catch (exception: org.json.JSONException) {
                            android.util.Log.e("KeyEventChannel", "Unable to unpack JSON message: $exception")
                            false
                        }
                    }
                ((target as PendingKeyEvent).handler as KeyResponseHandler).onResponse(handled)
            }
            19 -> {
                target as ReplyTarget
            }
            // Kinds 20 and 27 and all unlisted kinds other than 8 and 19 only finish the target.
            20 -> {
                (target as Finishable).finish()
            }
            27 -> {
                (target as Finishable).finish()
            }
            else -> {
                (target as Finishable).finish()
            }
        }
    }

    override fun onImageAvailable(t: VideoTextureView) {
        when (kind) {
            // The count is increased under the target's lock, and onFrame is then called after the
            // lock is released.
            2 -> {
                target as FrameTracker
                synchronized(target.lock) {
                    target.frameCount++
                }
                target.onFrame(t)
            }
            else -> {
                // For other kinds, the newest image is taken from the view and handed on, or a
                // failure is reported for the current request.
                target as CaptureNode
                try {
                    val nextImage = t.acquireLatestImage()

                    // A null image is turned into a CaptureFailure for the pending request instead
                    // of being passed to deliverImage.
                    if (nextImage != null) {
                        target.deliverImage(nextImage)
                    } else {
                        // Without a pending request, the missing image is dropped and nothing is
                        // reported.
                        val request = target.request as CaptureRequest?
                        if (request != null) {
                            val requestId = request.id
                            val error = CaptureException("Failed to acquire latest image", null)
                            target.deliverError(CaptureFailure(requestId, error))
                        }
                    }
                } catch (exception: IllegalStateException) {
                    val request = target.request as CaptureRequest?
                    if (request != null) {
                        val error = CaptureException("Failed to acquire latest image", exception)
                        target.deliverError(CaptureFailure(request.id, error))
                    }
                }
            }
        }
    }

    override fun onEvent(event: Event) {
        // Handling is not done on the calling thread. An EventJob that carries the event and
        // target is launched in the scope derived from the target's context.
        target as AsyncEventHandler
        CoroutineHelpers.launch(
            CoroutineHelpers.scopeOf(target.context),
            null,
            null,
            EventJob(event, target, null, 1),
            3,
        )
    }

    /**
     * The returned string is a label: the target's text, plus an uptime stamp in the background
     * case.
     */
    override fun attachCompleter(t: Completer): Any? =
        when (kind) {
            0 -> {
                // Stores the completer on the target so that the target can resolve it later.
                target as RequestCompleteListener
                target.completer = t
                "RequestCompleteListener[$target]"
            }

            else -> {
                target as c_2
                // The TaskRunnable carries the target and completer to a background thread, so
                // this call returns before that task runs.
                BackgroundExecutors.background().execute(TaskRunnable(21, target, t))
                "$target [fetch@${android.os.SystemClock.uptimeMillis()}]"
            }
        }

    /**
     * Both branches pass the target and result to a static helper. The casts allow a null target.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            9 -> {
                h1_2.a(target as SuccessCallbackTarget?, t)
            }

            else -> {
                S0_2.a(target as R0_2?, t)
            }
        }
    }
}
