/*
 * Runs the callback bodies that DispatchRunnable selects by a kind number, each driven the way its
 * library drives it. The cases are futures with callbacks, a limited coroutine dispatcher queue,
 * coroutine resumption from futures, a worker's result, a resource load, ad signals and a file
 * picker's activity result. Tests either call the library entry point that queues the body, or
 * construct DispatchRunnable with the kind and its arguments and run it inline.
 */
package app.concurrent

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.UserHandle
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.SettableFuture
import coroutines.TaskDispatcher
import filepicker.FilePickerDelegate
import filepicker.PickedFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduling.LimitedTaskQueue
import java.io.File

/** The callback bodies of the bundled libraries, each run as its library runs it. */
@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Records whichever of success or failure the future reports, leaving the other null.
     */
    private class Outcome : FutureCallback<Any?> {
        var value: Any? = null
        var failure: Throwable? = null
        override fun onSuccess(result: Any?) { value = result }
        override fun onFailure(t: Throwable) { failure = t }
    }

    // CameraX futures (Futures.addCallback queues kind 0 on the future)

    @Test
    fun finishedFutureDeliversItsValueOrTheCauseOfItsFailure() {
        val ok = Outcome()
        val future = SettableFuture.create<Any?>()
        // A direct executor makes the callback run inside set, so the value is visible right after
        // it.
        Futures.addCallback(future, ok, Runnable::run)
        future.set("done")
        assertEquals("done", ok.value)

        val failed = Outcome()
        val cause = IllegalStateException("broken")
        // The transform throws, so the callback should get that same exception rather than a
        // wrapper.
        Futures.addCallback(Futures.transform(Futures.immediateFuture(1), { throw cause }, Runnable::run), failed, Runnable::run)
        assertSame(cause, failed.failure)
    }

    @Test
    fun withoutCancellationLeavesTheTaskRunningWhenCancelled() {
        val task = SettableFuture.create<Any?>()
        // Cancelling the returned view must not reach the underlying task.
        Futures.withoutCancellation(task).cancel(true)
        assertEquals(false, task.isCancelled)
    }

    // kotlinx.coroutines' limited dispatcher (kind 4 is its worker)

    @Test
    fun limitedQueueRunsTasksInOrderAndYieldsAfter16() {
        val ran = ArrayList<Int>()
        val dispatched = ArrayList<Runnable>()
        val queue = LimitedTaskQueue(object : TaskDispatcher {
            override fun isDispatchNeeded() = true
            override fun dispatch(queue: LimitedTaskQueue, block: Runnable) { dispatched.add(block) }
        }, 1)
        (1..20).forEach { n -> queue.dispatch { ran.add(n) } }
        dispatched.removeAt(0).run()
        assertEquals((1..16).toList(), ran)
        dispatched.removeAt(0).run()
        assertEquals((1..20).toList(), ran)
        // After the second block drains the queue, no further worker is dispatched.
        assertEquals(0, dispatched.size)
    }

    // A future awaited by a coroutine resumes it with its value or its failure's cause (kinds 7 and 9)

    @Test
    fun anAwaitedFutureResumesTheCoroutine() = kotlinx.coroutines.runBlocking {
        // Kind 7 resumes with the future's value 5. Kind 9 resumes with the failure's cause, which
        // runCatching captures.
        val value = kotlinx.coroutines.suspendCancellableCoroutine<Any?> { DispatchRunnable(7, Futures.immediateFuture(5), it).run() }
        val failed = futures.ResultFuture().apply { setException(cause) }
        val thrown = runCatching { kotlinx.coroutines.suspendCancellableCoroutine<Any?> { DispatchRunnable(9, it, failed).run() } }
        assertEquals(listOf(5, cause), listOf(value, thrown.exceptionOrNull()))
    }

    /**
     * It is declared after the test that reads it, but it is set during construction, before any
     * test method runs.
     */
    private val cause = IllegalStateException("broken")

    // WorkManager records a worker's result and finishes it (kind 12)

    @Test
    fun aWorkersResultIsRecorded() {
        val worker = work.WorkerJob(work.WorkerJob.Spec("Sync")).apply { resultFuture.set(androidx.work.ListenableWorker.Result.success()) }
        // Kind 12 records the worker's result and marks the worker finished.
        DispatchRunnable(12, "Sync", worker).run()
        assertEquals(listOf(true, true), listOf(worker.result != null, worker.finished))
    }

    // Glide hands a loaded resource to a still-registered request (kind 5)

    @Test
    fun aLoadedResourceReachesItsRequest() {
        var ready: Any? = null
        val request = object : request.ResourceRequest() {
            override fun onResourceReady(resource: engine.LoadedResource, dataSource: com.bumptech.glide.load.DataSource) { ready = resource.value }
        }
        val job = engine.LoadJob(engine.LoadedResource("image"), com.bumptech.glide.load.DataSource.REMOTE)
        job.callbacks.entries.add(engine.CallbackEntry(request, executors.ExecutorUtil.DIRECT))
        // Kind 5 hands the resource to the registered request, acquires it once, removes the
        // callback entry and leaves the pending count at -1.
        DispatchRunnable(5, request, job).run()
        assertEquals(listOf("image", 1, 0, -1), listOf(ready, job.resource.acquired, job.callbacks.entries.size, job.pending))
    }

    // Unity Ads' signals: the JSON, an empty string, or the error (kind 11)

    @Test
    fun signalsAreDeliveredOrTheErrorReported() {
        val got = ArrayList<String>()
        val callback = object : signalcallbacks.SignalsCallback {
            override fun onSignalsCollected(signals: String) { got.add(signals) }
            override fun onSignalsCollectionFailed(error: String) { got.add("failed: $error") }
        }
        // A non-empty map becomes its JSON even when an error is present. An empty map with a null
        // error yields an empty string. An empty map with an error reports that error.
        listOf(support.SignalResult(hashMapOf("a" to 1), "e"), support.SignalResult(hashMapOf(), null), support.SignalResult(hashMapOf(), "e"))
            .forEach { DispatchRunnable(11, callback, it).run() }
        assertEquals(listOf("{\"a\":1}", "", "failed: e"), got)
    }

    // The file_picker plugin's activity result (kind 6)

    private class Picker(activity: Activity, type: String) : FilePickerDelegate(activity, type) {
        var success: Any? = null
        var error: String? = null
        override fun finishWithSuccess(data: Any?) { success = data }
        override fun finishWithError(errorCode: String, errorMessage: String) { error = errorCode }
    }

    /**
     * Kind 6 passes the intent to the picker, which records success or error through its
     * overrides.
     */
    private fun pick(type: String, intent: Intent?) = Picker(activity, type).also { DispatchRunnable(6, intent, it).run() }

    /**
     * Creates a cache file whose content is its own name and returns its file Uri.
     */
    private fun file(name: String) = Uri.fromFile(File(activity.cacheDir, name).apply { writeText(name) })

    @Test
    fun filePickerGivesTheFilesOfClipDataOrDataAndAnErrorForNoIntent() {
        // Clip data with two items should yield both files in order; a plain data Uri yields one.
        val clip = ClipData.newRawUri("", file("a.txt")).apply { addItem(ClipData.Item(file("b.txt"))) }
        val many = pick("any", Intent().apply { clipData = clip }).success as List<*>
        assertEquals(listOf("a.txt", "b.txt"), many.map { (it as PickedFile).name })

        val one = pick("any", Intent().setData(file("c.txt"))).success as List<*>
        assertEquals(listOf("c.txt"), one.map { (it as PickedFile).name })

        assertEquals("unknown_activity", pick("any", null).error)
    }

    @Test
    fun filePickerGivesTheDirectoryPathOfThePrimaryVolume() {
        val storage = shadowOf(activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager)
        fun volume(path: String, primary: Boolean, uuid: String?) = StorageVolume(path, File(path), File(path), path, primary,
            !primary, primary, false, false, 0L, UserHandle.getUserHandleForUid(0), null, uuid, "mounted")
        // A removable volume is added before the primary one, so the lookup cannot just take the
        // first volume.
        storage.addStorageVolume(volume("/storage/ABCD-1234", false, "ABCD-1234"))
        storage.addStorageVolume(volume("/storage/emulated/0", true, null))
        // The tree id "primary:Documents/Sub" should resolve against the primary volume's path,
        // which gives /storage/emulated/0/Documents/Sub.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Documents/Sub")
        val picker = pick("dir", Intent().setData(tree))
        assertEquals("/storage/emulated/0/Documents/Sub", picker.success)
        assertNull(picker.error)
    }
}
