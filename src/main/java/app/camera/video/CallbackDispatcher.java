/*
 * Routes values arriving through one Consumer interface to one of several behaviours, chosen by
 * the int kind fixed at construction, with target cast to whatever that kind expects. Kind 0 turns
 * recording events into event messages and camera-error channel calls. Kind 1 fans rotation
 * changes out to pending targets, kind 2 stores an output Uri on a recorder, and kind 3 handles a
 * surface that may be closed. The remaining kinds forward values or window layout info onward.
 * Each case casts without checks, so a kind paired with the wrong target or value type throws
 * ClassCastException.
 */
package app.camera.video;

import android.net.Uri;
import android.view.Surface;

import encoder.VideoEncoderSession;
import app.camera.encoder.PendingTarget;
import app.camera.encoder.ScheduledAction;
import app.camera.CameraKey;
import app.camera.SurfaceToken;
import support.MessageChannel;
import app.dispatch.Dispatcher;
import app.dispatch.Handler2;
import app.dispatch.RotationEvent;
import app.dispatch.SurfaceEvent;
import app.messaging.VideoRecordEventData;
import app.messaging.BinaryMessenger;
import messaging.CameraProviderRequest;
import app.messaging.MessageSender;
import app.messaging.MessengerHolder;
import app.messaging.ReplyBuffer;
import app.messaging.ResultCallback;
import app.plugin.FlutterPluginContext;
import app.tasks.AuthorityUtils;
import androidx.core.util.Consumer;
import logging.Logger;
import futures.Completer;
import app.util.Rotations;
import androidx.window.layout.WindowLayoutInfo;
import app.window.WindowListener;

import com.applovin.impl.tl;

import recorder.VideoRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Shared consumer whose behaviour is selected by {@code kind}. */
public final class CallbackDispatcher implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0 to 6 falls to the default branch, which
     * treats the target as a WindowListener.
     */
    public final int kind;
    /**
     * Not checked at construction; only cast inside accept, according to kind.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                CameraEvent event = (CameraEvent) value;
                FlutterPluginContext context = (FlutterPluginContext) this.target;
                // Started events send event state 1 and error events send state 2; any other event
                // sends nothing.
                boolean isStarted = event instanceof RecordingStarted;
                MessageSender messageSender = (MessageSender) context.eventSender;
                if (isStarted) {
                    ReplyBuffer buffer = new ReplyBuffer(4);
                    VideoRecordEventData eventData = new VideoRecordEventData();
                    eventData.state = 1;
                    messageSender.send(eventData, buffer);
                } else if (event instanceof RecordingError) {
                    ReplyBuffer buffer = new ReplyBuffer(4);
                    VideoRecordEventData eventData = new VideoRecordEventData();
                    eventData.state = 2;
                    messageSender.send(eventData, buffer);
                    RecordingError error = (RecordingError) event;
                    // An error code of 0 sends the event but raises no camera error callback.
                    if (error.errorCode != 0) {
                        Throwable cause = error.cause;
                        String message;
                        if (cause != null) {
                            // A non-null cause takes priority, and its toString becomes the
                            // reported message.
                            message = cause.toString();
                        } else {
                            StringBuilder builder = new StringBuilder("Error code ");
                            // With no cause, the message is assembled by AuthorityUtils.concat
                            // from the builder's prefix, the error code and the fixed sentence.
                            message = AuthorityUtils.concat(error.errorCode, ": An error occurred while recording video.", builder);
                        }
                        ReplyBuffer errorBuffer = new ReplyBuffer(5);
                        MessengerHolder holder = (MessengerHolder) context.messengerHolder;
                        CameraProviderRequest request = new CameraProviderRequest();
                        BinaryMessenger messenger = holder.messenger;
                        // The error goes out on its own channel to the onCameraError handler,
                        // separate from the event sender used for the state messages above.
                        MessageChannel controls = new MessageChannel(messenger, "dev.flutter.pigeon.SystemServicesFlutterApi.onCameraError", request,
                                null);
                        // The message is wrapped as a one-element list and copied into a new
                        // ArrayList, the argument form this send takes.
                        List list = Collections.singletonList(message);
                        controls.send(new ArrayList<>(list), new ResultCallback(errorBuffer, 4));
                    }
                }
                return;
            }
            case 1: {
                // Pass each target the rotation relative to its key, inverted for mirrored keys.
                RotationEvent rotationEvent = (RotationEvent) value;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
                    // Example: device rotation 90 with a key offset of 270 gives a delta of -180;
                    // a mirrored key flips it to 180, and normalize maps the result into its
                    // range.
                    int delta = rotationEvent.rotation - ((CameraKey) entry.getKey()).rotationOffset;
                    if (((CameraKey) entry.getKey()).mirrored) {
                        delta = -delta;
                    }
                    int rotation = Rotations.normalize(delta);
                    PendingTarget pending = (PendingTarget) entry.getValue();
                    // Each entry gets its own scheduled action carrying its computed rotation and
                    // -1, handed to a static scheduler rather than called on the target directly.
                    android.support.v4.media.session.a_2.Q(new ScheduledAction(pending, rotation, -1));
                }
                return;
            }
            case 2: {
                Uri uri = (Uri) value;
                ((VideoRecorder) this.target).outputUri = uri;
                return;
            }
            case 3: {
                SurfaceEvent surfaceEvent = (SurfaceEvent) value;
                VideoEncoderSession session = (VideoEncoderSession) this.target;
                Logger.debug("VideoEncoderSession", "Surface can be closed: " + surfaceEvent.surface.hashCode());
                Surface surface = session.activeSurface;
                Surface eventSurface = surfaceEvent.surface;
                // Reference comparison: only the session's current surface goes back through the
                // releaser and ends the session, while any other surface is released directly.
                if (eventSurface == surface) {
                    // Cleared before release and terminate so that later surface events no longer
                    // match this surface.
                    session.activeSurface = null;
                    ((Completer) session.releaser).release((SurfaceToken) session.surfaceToken);
                    session.terminate();
                } else {
                    eventSurface.release();
                }
                return;
            }
            case 4:
                // Passes the target as the first argument, with the value, to a static method.
                com.applovin.impl.sdk.ad.a_2.g1((com.applovin.impl.sdk.ad.a_2) this.target, (tl) value);
                return;
            case 5:
                // Here the target is a String that is passed along with the value.
                com.applovin.impl.sdk.ad.b_2.V((String) this.target, (tl) value);
                return;
            case 6: {
                WindowLayoutInfo layoutInfo = (WindowLayoutInfo) value;
                ((Handler2) (Dispatcher) this.target).onLayoutChanged(layoutInfo);
                return;
            }
            default:
                ((WindowListener) this.target).setWindowInfoListenerDisplayFeatures((WindowLayoutInfo) value);
        }
    }
}
