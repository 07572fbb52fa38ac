/*
 * Runs one of many unrelated small tasks as a single Runnable, choosing the task by `kind` and
 * reading its inputs from `target` and `payload`. Most cases cast these two fields to the types
 * that case expects. The mismatched pair of a kind and its arguments therefore fails with a
 * ClassCastException only when run() executes, not at construction. The tasks cover future and
 * coroutine callbacks, a batch of queued tasks, a resource-ready callback, file-picker results,
 * Sentry network breadcrumbs, signal reporting, worker completion, activity recreation, a story
 * presenter reset, a foreground notification update and a video surface hand-off.
 * Futures.addCallback builds kind 0 with the second constructor.
 */
package app.concurrent;

import app.peltedor.model.PeltedorItem;
import app.peltedor.model.PeltedorItemMedia;
import app.peltedor.model.PeltedorLayerItem;

import com.google.common.util.concurrent.FutureCallback;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import coroutines.TaskDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import workertags.Logger;

import app.tasks.AuthorityUtils;

import kotlin.collections.CollectionsKt;

import io.sentry.android.core.NetworkBreadcrumbsIntegration;
import io.sentry.android.core.O_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import com.google.common.util.concurrent.ListenableFuture;

import support.ConnectivityChecker;
import support.SignalResult;

import adformats.ShowableAd;
import ads.AdHolder;
import common.CommonUtils;
import compat.BundleHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import engine.CallbackEntry;
import engine.CallbackList;
import engine.LoadJob;
import engine.ResourceCallbackException;
import events.Event;
import events.EventDispatcher;
import executors.ExecutorUtil;
import filepicker.FilePickerDelegate;
import filepicker.PickedFile;
import fileutils.PickerFileUtils;
import typeface.TypefaceCallback;
import foreground.ForegroundStarter;
import foreground.ForegroundUpdateTask;
import foreground.ForegroundUpdater;
import futures.CancelledState;
import futures.ResultFuture;
import recreation.RecreationToken;
import recreation.Recreator;
import request.ResourceRequest;
import scheduling.LimitedTaskQueue;
import signalcallbacks.SignalsCallback;
import story.StoryLayerPresenter;
import story.StoryLayerView;
import typeface.TypefaceRequest;
import video.VideoSurfaceView;
import work.WorkerJob;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    /**
     * Object the task acts on; which one depends on kind. Cases 7 and 9 both pair a continuation
     * with a future but put them in opposite fields.
     */
    public final Object target;
    /**
     * Not final because case 4 replaces it with each next task it pulls from the queue, so a
     * re-dispatched instance resumes with the pending task.
     */
    public Object payload;
    // Selects which task run() performs
    public final int kind;

    /**
     * The boolean is accepted but not stored; it only distinguishes this overload's signature.
     */
    public DispatchRunnable(Object target, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Note the argument order is kind, payload, target; Futures.addCallback passes the future as
     * payload and the callback as target.
     */
    public DispatchRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * A task that throws propagates to the executor that called run(), except where a case catches
     * and reroutes the failure.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Delivers a finished future's outcome to a FutureCallback. getDone throws if the
            // future is not yet done, so this must run only as a completion listener.
            case 0: {
                FutureCallback listener = (FutureCallback) target;
                Object result;
                try {
                    result = Futures.getDone((ListenableFuture) payload);
                } catch (ExecutionException e) {
                    // The ExecutionException's cause is the task's real failure; when the cause is
                    // null the wrapper itself is reported so onFailure never gets null.
                    Throwable t = e.getCause();
                    if (t == null) {
                        listener.onFailure(e);
                    } else {
                        listener.onFailure(t);
                    }
                    return;
                } catch (RuntimeException | Error t) {
                    listener.onFailure(t);
                    return;
                }
                listener.onSuccess(result);
                break;
            }
            // Hands a loaded Typeface to the request's callback; a request without a callback is
            // silently ignored.
            case 1: {
                Object obj = payload;
                TypefaceCallback listener = (TypefaceCallback) ((TypefaceRequest) obj).callback;
                if (listener != null) {
                    listener.onTypefaceLoaded((Typeface) target);
                }
                break;
            }
            // Enqueues an event on the dispatcher's queue; put may block when the queue is
            // bounded.
            case 2: {
                EventDispatcher renderer = (EventDispatcher) target;

                try {
                    renderer.queue.put((Event) payload);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up still sees the interruption;
                    // the event is dropped in that case.
                    Thread.currentThread().interrupt();
                }
                break;
            }
            // Resumes the continuation with Unit directly in the calling thread, telling it the
            // given dispatcher is already the current one so no extra dispatch occurs.
            case 3: {
                CancellableContinuation call = (CancellableContinuation) target;
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) payload;
                call.resumeUndispatched(dispatcher, kotlin.Unit.INSTANCE);
                break;
            }
            // Drains a LimitedTaskQueue: runs the current task, then pulls the next until the
            // queue is empty, at which point the worker simply returns.
            case 4: {
                LimitedTaskQueue _this;
                TaskDispatcher dispatcher;
                int j = 0;
                // After 16 tasks (j reaches 16) every further iteration asks the dispatcher
                // whether dispatch is needed; if so the loop breaks and this same runnable, with
                // payload already set to the next task, is re-dispatched to yield the thread.
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable t) {
                        // Exceptions must not be thrown from runnables
                        // Let's just report the exception as unhandled
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, t);
                    }
                    _this = (LimitedTaskQueue) target;
                    // A null from obtainNextTask ends the loop; that is the only normal exit other
                    // than re-dispatch.
                    Runnable r = _this.obtainNextTask();
                    if (r == null) return;
                    payload = r;
                    if (++j < 16) continue;
                    dispatcher = _this.dispatcher;
                    if (dispatcher.isDispatchNeeded()) break;
                }
                // Passing this instance re-queues the batch, so the task stored in payload runs
                // first when it resumes.
                dispatcher.dispatch(_this, this);
                break;
            }
            case 5: {
                // Notifies one waiting request that the job's resource is ready, provided that
                // request is still registered.
                ResourceRequest request = (ResourceRequest) payload;
                request.stateVerifier.verify();
                // Locks are taken in request-then-job order; other code taking both must use the
                // same order to avoid deadlock.
                synchronized (request.lock) {
                    LoadJob job = (LoadJob) target;
                    synchronized (job) {
                        CallbackList callbacks = job.callbacks;
                        ResourceRequest callback = (ResourceRequest) payload;
                        // getClass() here serves as a null check on the callback list.
                        callbacks.getClass();
                        // The entry is built only to test membership in the list; the direct
                        // executor matches how the lookup entry is constructed.
                        CallbackEntry entry = new CallbackEntry(callback, ExecutorUtil.DIRECT);
                        if (callbacks.entries.contains(entry)) {
                            // The resource is acquired before the callback so the reference the
                            // callback holds is counted.
                            job.resource.acquire();
                            try {
                                ((ResourceRequest) payload).onResourceReady(job.resource, job.dataSource);
                            } catch (Throwable th) {
                                // A callback failure is rethrown wrapped in
                                // ResourceCallbackException, leaving run() before removeCallback
                                // and decrementPending run.
                                throw new ResourceCallbackException(th);
                            }
                            job.removeCallback((ResourceRequest) payload);
                        }
                        // Runs whether or not the request was still registered, so each scheduled
                        // notification decrements pending exactly once on the normal path.
                        job.decrementPending();
                    }
                }
                break;
            }
            // Turns a file-picker result Intent into a list of picked files or a directory path
            // and reports it to the delegate. A null intent or one with no clip data, data or
            // extras ends with the unknown_activity error.
            case 6: {
                FilePickerDelegate delegate = (FilePickerDelegate) target;
                Intent intent = (Intent) payload;

                if (intent != null) {
                    ArrayList files = new ArrayList();

                    // Logic to handle multiple file selection onResult
                    if (intent.getClipData() != null) {
                        // Clip data means multiple selection; each Uri is converted and only
                        // non-null PickedFile results are kept. Success is reported even if none
                        // survive.
                        int count = intent.getClipData().getItemCount();
                        int currentItem = 0;

                        // Collect multiple files
                        while (currentItem < count) {
                            Uri currentUri = intent.getClipData().getItemAt(currentItem).getUri();
                            if (Objects.equals(delegate.type, "image/*") && delegate.compress && delegate.compressionQuality > 0)
                                currentUri = PickerFileUtils.compressImage(
                                        currentUri, delegate.compressionQuality, delegate.activity.getApplicationContext());

                            PickedFile _f = PickerFileUtils.openFileInfo(delegate.activity, currentUri, delegate.withData);
                            if (_f != null) {
                                files.add(_f);
                                Log.d("FilePickerDelegate", "[MultiFilePick] File #" + currentItem + " - URI: " + currentUri.getPath());
                            }
                            currentItem++;
                        }
                        delegate.finishWithSuccess(files);
                    }
                    // Logic to handle single file selection onResult
                    else if (intent.getData() != null) {
                        Uri uri = intent.getData();
                        if (Objects.equals(delegate.type, "image/*")
                                && delegate.compress
                                && delegate.compressionQuality > 0)
                            uri = PickerFileUtils.compressImage(
                                    uri, delegate.compressionQuality, delegate.activity.getApplicationContext());

                        if (delegate.type.equals("dir")) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // Directory picker logic
                            Uri _uri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                            Log.d("FilePickerDelegate", "[SingleFilePick] File URI:" + _uri.toString());

                            String path = null;
                            // Below API 30 the downloads provider uses its own ids: "downloads" is
                            // the Downloads folder itself, ms followed by d or f and a colon
                            // resolves by display name inside Downloads, and "raw:" carries a path
                            // after the first colon. An id matching none leaves path null and ends
                            // in the unknown_path error.
                            if (sdkInt < 30 && ("com.android.providers.downloads.documents".equals(_uri.getAuthority()))) {
                                String _id = DocumentsContract.getDocumentId(_uri);
                                String folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                                if (_id.equals("downloads")) {
                                    path = folderName;
                                } else if (_id.matches("^ms[df]\\:.*")) {
                                    path = AuthorityUtils.concatThree(folderName, "/", PickerFileUtils.getFileName(_uri, delegate.activity));
                                } else if (_id.startsWith("raw:")) {
                                    path = _id.split(":")[1];
                                }
                            } else {
                                // A tree id has the form volume:relative, e.g. "primary:Documents"
                                // gives volumeId "primary".
                                String docId = DocumentsContract.getTreeDocumentId(_uri);
                                String[] split = docId.split(":");
                                String volumeId = split.length > 0 ? split[0] : null;

                                // Look up the mount path of the volume named in the tree id
                                try {

                                    // The volume list and StorageVolume methods are reached by
                                    // reflection; any failure is swallowed and leaves path null,
                                    // which becomes the root separator below.
                                    StorageManager storageManager = (StorageManager) delegate.activity.getSystemService(Context.STORAGE_SERVICE);
                                    Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                                    Method getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList");
                                    Method getUuidMethod = storageVolumeClazz.getMethod("getUuid");
                                    Method getPrimaryMethod = storageVolumeClazz.getMethod("isPrimary");
                                    Object result = getVolumeListMethod.invoke(storageManager);

                                    if (result != null) {
                                        for (int i = 0; i < Array.getLength(result); i++) {
                                            Object storageVolume = Array.get(result, i);
                                            String uuid = (String) getUuidMethod.invoke(storageVolume);
                                            Boolean primary = (Boolean) getPrimaryMethod.invoke(storageVolume);
                                            // The primary volume is matched by the literal id
                                            // "primary"; other volumes are matched by their UUID
                                            // string.
                                            if (primary != null && primary && "primary".equals(volumeId)) {
                                                path = PickerFileUtils.getVolumePath(storageVolumeClazz, storageVolume);
                                                break;
                                            }
                                            else if (uuid != null && uuid.equals(volumeId)) {
                                                path = PickerFileUtils.getVolumePath(storageVolumeClazz, storageVolume);
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }

                                // Without a resolved volume the result falls back to
                                // File.separator, so on this branch path is never null.
                                if(path == null) {
                                    path = File.separator;
                                } else {
                                    if (path.endsWith(File.separator)) {
                                        path = sg.bigo.ads.ad.interstitial.e.k.d(1, 0, path);
                                    }
                                    String[] subSplit = DocumentsContract.getTreeDocumentId(_uri).split(":");
                                    // The relative part after the colon, or the separator when the
                                    // id has none, e.g. "primary:" splits into one element.
                                    String subPath = subSplit.length >= 2 && subSplit[1] != null ? subSplit[1] : File.separator;
                                    if (subPath.endsWith(File.separator)) {
                                        subPath = sg.bigo.ads.ad.interstitial.e.k.d(1, 0, subPath);
                                    }
                                    // An empty relative part leaves the volume path alone;
                                    // otherwise it is appended with exactly one separator between,
                                    // depending on whether it already starts with one.
                                    if (subPath.length() > 0) {
                                        if (subPath.startsWith(File.separator)) {
                                            path = AuthorityUtils.concat(path, subPath);
                                        } else {
                                            path = AuthorityUtils.concatThree(path, File.separator, subPath);
                                        }
                                    }
                                }
                            }

                            if (path != null) {
                                delegate.finishWithSuccess(path);
                            } else {
                                delegate.finishWithError("unknown_path", "Failed to retrieve directory path.");
                            }
                        }
                        // Single file picker logic
                        else {

                            // A single file that cannot be opened leaves the list empty and ends
                            // in the unknown_path error.
                            PickedFile _f = PickerFileUtils.openFileInfo(delegate.activity, uri, delegate.withData);
                            if (_f != null)
                                files.add(_f);

                            if (!files.isEmpty()) {
                                Log.d("FilePickerDelegate", "File path:" + files.toString());
                                delegate.finishWithSuccess(files);
                            } else
                                delegate.finishWithError("unknown_path", "Failed to retrieve path.");
                        }
                    }
                    // Logic to handle picked files delivered in the intent extras
                    else if (intent.getExtras() != null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle.keySet().contains("selectedItems")) {

                            ArrayList<Parcelable> fileList = null;
                            // API 33 and later read the list through BundleHelper; older versions
                            // use the untyped getter.
                            if (Build.VERSION.SDK_INT >= 33) {
                                fileList = BundleHelper.getSelectedItems(bundle);
                            } else {
                                fileList = bundle.getParcelableArrayList("selectedItems");
                            }
                            if (fileList != null) {
                                int index = 0;
                                // Non-Uri entries are skipped but still advance index, so logged
                                // numbers match positions in the original list.
                                for (Parcelable fileUri : fileList) {
                                    if (fileUri instanceof Uri) {
                                        Uri currentUri = (Uri) fileUri;
                                        boolean allowMultipleSelection = delegate.withData;
                                        PickedFile _f = PickerFileUtils.openFileInfo(delegate.activity, currentUri, allowMultipleSelection);
                                        if (_f != null) {
                                            files.add(_f);
                                            Log.d("FilePickerDelegate", "[MultiFilePick] File #" + index + " - URI: " + currentUri.getPath());
                                        }
                                    }
                                    index++;
                                }
                            }
                            // Success is reported even when the list is null or no entry could be
                            // opened.
                            delegate.finishWithSuccess(files);
                        } else {
                            delegate.finishWithError("unknown_path", "Failed to retrieve path from bundle.");
                        }
                    } else
                        delegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.");
                } else
                    delegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.");
                break;
            }
            // Resumes a continuation with the value of a future, which is the payload here.
            case 7: {
                CancellableContinuation _this = (CancellableContinuation) target;
                ListenableFuture future = (ListenableFuture) payload;
                try {
                    _this.resumeWith(future.get());
                } catch (Throwable exception) {
                    // Unwraps an ExecutionException to the task's own failure; when there is no
                    // cause the caught exception is used.
                    Throwable throwable = exception.getCause();
                    if (throwable == null) throwable = exception;
                    // A cancelled future cancels the continuation instead of resuming it with an
                    // error.
                    if (exception instanceof CancellationException) {
                        _this.cancel(throwable);
                    } else {
                        _this.resumeWith(kotlin.ResultKt.createFailure(throwable));
                    }
                }
                break;
            }
            // Shows the holder's ad on the given activity.
            case 8: {
                ((ShowableAd)((AdHolder) target).ad).show((Activity) payload);
                break;
            }
            // Same as kind 7 with the fields swapped: the continuation is the payload and the
            // ResultFuture the target.
            case 9: {
                CancellableContinuation _this = (CancellableContinuation) payload;
                ResultFuture future = (ResultFuture) target;
                try {
                    _this.resumeWith(future.get());
                } catch (Throwable exception) {
                    Throwable throwable = exception.getCause();
                    if (throwable == null) throwable = exception;
                    if (exception instanceof CancellationException) {
                        _this.cancel(throwable);
                    } else {
                        _this.resumeWith(kotlin.ResultKt.createFailure(throwable));
                    }
                }
                break;
            }
            // Installs Sentry network breadcrumbs unless networkIntegration.g is set; the check
            // and the registration use the SentryOptions date provider and run under the lock on
            // networkIntegration.f.
            case 10: {
                NetworkBreadcrumbsIntegration networkIntegration = (NetworkBreadcrumbsIntegration) target;
                if (!networkIntegration.g) {
                    Object obj = networkIntegration.f;
                    synchronized (obj) {
                        networkIntegration.i = new O_2(networkIntegration.c, ((SentryOptions) payload).getDateProvider());

                        // The callback object is stored on the integration before registering,
                        // whether or not registration succeeds.
                        if (ConnectivityChecker.register(
                                networkIntegration.b, networkIntegration.d, networkIntegration.c, networkIntegration.i)) {
                            networkIntegration.d.i(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration installed.");
                            // The integration name is recorded only after a successful
                            // registration.
                            CommonUtils.addIntegration("NetworkBreadcrumbs");
                        } else {
                            networkIntegration.d.i(
                                    SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration not installed.");
                        }
                    }
                }
                break;
            }
            // Reports collected signals: a non-empty map is sent as a JSON string, an empty map
            // with no error is sent as the empty string, and an empty map with an error goes to
            // the failure callback.
            case 11: {
                SignalResult provider = (SignalResult) target;
                HashMap<String, Object> signals = (HashMap<String, Object>) provider.signals;
                SignalsCallback collectionListener = (SignalsCallback) payload;
                if (signals.size() > 0) {
                    collectionListener.onSignalsCollected(new JSONObject(signals).toString());
                } else if ((String) provider.error == null) {
                    collectionListener.onSignalsCollected("");
                } else {
                    collectionListener.onSignalsCollectionFailed((String) provider.error);
                }
                break;
            }
            case 12: {
                // Completes a worker after its result future settles; finish() runs in the finally
                // block on every path, including exceptions not caught here.
                WorkerJob worker = (WorkerJob) target;
                String workName = (String) payload;
                try {
                    ListenableWorker.Result result = (ListenableWorker.Result) worker.resultFuture.get();
                    // A null result is logged and not stored, so worker.result keeps whatever
                    // value it had.
                    if (result == null) {
                        Logger.get().b(WorkerJob.TAG, worker.spec.workerClassName + " returned a null result. Treating it as a failure.");
                    } else {
                        Logger.get().a(WorkerJob.TAG, worker.spec.workerClassName + " returned a " + result + ".");
                        worker.result = result;
                    }
                } catch (CancellationException e) {
                    Logger logger = Logger.get();
                    // The cancellation is logged only when the logger's level admits info.
                    if (logger.a <= Log.INFO) {
                        Log.i(WorkerJob.TAG, workName + " was cancelled", e);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    Logger.get().c(WorkerJob.TAG, workName + " failed because it threw an exception/error", e);
                } finally {
                    worker.finish();
                }
                break;
            }
            case 13: {
                ((RecreationToken) payload).value = target;
                break;
            }
            // Stops an activity through the reflected method, preferring the variant that takes a
            // reason string and falling back to the older signature when it is absent.
            case 14:
                try {
                    if (Recreator.performStopWithReason != null) {
                        Recreator.performStopWithReason.invoke(payload, target, false, "AppCompat recreation");
                    } else {
                        Recreator.performStop.invoke(payload, target, false);
                    }
                } catch (RuntimeException exception) {
                    // Only a failure to stop the activity itself is rethrown
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null &&
                            exception.getMessage().startsWith("Unable to stop")) {
                        throw exception;
                    }
                } catch (Throwable exception) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", exception);
                }
                break;
            case 15: {
                // Resets the presenter for a story item: it becomes inactive with a fresh pending
                // list, and story data is read again at each step, so a null result stops or
                // clears as shown.
                StoryLayerPresenter presenter = (StoryLayerPresenter) ((StoryLayerView) payload).lazyPresenter.getValue();
                PeltedorItem _this = (PeltedorItem) target;
                presenter.active = false;
                presenter.pending = new ArrayList();
                PeltedorItemMedia media = _this.getStoryData();
                if (media == null) break;
                ArrayList layers = media.layers;
                // Only the first non-null layer matters; finding one copies the whole layer list
                // into the presenter and seeks to 0, while a list of only null layers leaves
                // presenter.layers untouched.
                if (!layers.isEmpty()) {
                    Iterator listIt = layers.iterator();
                    while (listIt.hasNext()) {
                        if (((PeltedorLayerItem) listIt.next()) != null) {
                            PeltedorItemMedia current = _this.getStoryData();
                            presenter.layers = current != null
                                    ? CollectionsKt.toMutableList(current.layers)
                                    : null;
                            presenter.seekTo(0L);
                            break;
                        }
                    }
                }
                break;
            }
            // Updates the foreground notification for an important worker unless its future is
            // already cancelled.
            case 16: {
                ForegroundStarter workerWrapper = (ForegroundStarter) target;
                if (!(workerWrapper.future.value instanceof CancelledState)) {
                    try {
                        ForegroundInfo foregroundInfo = (ForegroundInfo) ((ResultFuture) payload).get();
                        // A null ForegroundInfo is thrown as IllegalStateException and caught
                        // below, so it fails the worker's future instead of escaping.
                        if (foregroundInfo == null) {
                            String message = "Worker was marked important (" + workerWrapper.spec.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }

                        Logger.get().a(ForegroundStarter.TAG, "Updating notification for " + workerWrapper.spec.workerClassName);

                        final ResultFuture innerFuture = workerWrapper.future;
                        final ForegroundUpdater foregroundUpdater = workerWrapper.updater;
                        Context context = workerWrapper.context;
                        UUID id = workerWrapper.worker.getId();

                        foregroundUpdater.getClass();
                        // The update runs on the updater's executor and completes this future;
                        // chaining the worker's future to it makes the worker's outcome follow the
                        // update.
                        final ResultFuture updateFuture = new ResultFuture();

                        ForegroundUpdateTask updateTask = new ForegroundUpdateTask(foregroundUpdater, updateFuture, id, foregroundInfo, context);
                        foregroundUpdater.taskExecutor.execute(updateTask);

                        innerFuture.setFuture(updateFuture);
                    } catch (Throwable th ) {
                        // Any failure, including one from get(), completes the worker's future
                        // exceptionally.
                        workerWrapper.future.setException(th );
                    }
                }
                break;
            }
            // Every kind above 16 lands here: it prepares the view's surface and, only if the view
            // has a handler, posts message 110 carrying the holder.
            default: {
                VideoSurfaceView view = (VideoSurfaceView) target;
                SurfaceHolder holder = (SurfaceHolder) payload;
                VideoSurfaceView.prepareSurface(view);
                if (VideoSurfaceView.handlerOf(view) != null) {
                    VideoSurfaceView.handlerOf(view).obtainMessage(110, holder).sendToTarget();
                }
                break;
            }
        }
    }

    /**
     * Only kind 0 gets a custom string, naming the callback it will invoke; all others use
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                FutureCallback listener = (FutureCallback) target;
                return DispatchRunnable.class.getSimpleName() + "," + listener;
            default:
                return super.toString();
        }
    }
}
