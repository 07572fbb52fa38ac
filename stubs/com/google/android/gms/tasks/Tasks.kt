/*
 * Stand-ins for Google Play services' Task, TaskCompletionSource and Tasks.await
 * (play-services-tasks is not served): a task completed once with a result or an exception.
 */
package com.google.android.gms.tasks

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

class Task<T> internal constructor(internal val future: CompletableFuture<T>) {
    val isComplete: Boolean get() = future.isDone
    val result: T get() = future.getNow(null)
    val exception: Exception? get() = runCatching { future.getNow(null); null }.getOrElse { (it.cause ?: it) as? Exception }
}

class TaskCompletionSource<T> {
    val task = Task(CompletableFuture<T>())

    fun setResult(result: T) {
        check(task.future.complete(result)) { "Task is already complete" }
    }

    fun setException(e: Exception) {
        check(task.future.completeExceptionally(e)) { "Task is already complete" }
    }
}

object Tasks {
    @JvmStatic
    fun <T> await(task: Task<T>): T = try {
        task.future.get()
    } catch (e: ExecutionException) {
        throw ExecutionException(e.cause)
    }
}
