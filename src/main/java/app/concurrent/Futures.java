/*
 * Static helpers over ListenableFuture: attaching callbacks, combining lists of futures, blocking
 * reads, ready-made futures, shielding from cancellation and chaining transforms. Callbacks are
 * wrapped in DispatchRunnable kind 0, which reads the finished value through getDone.
 */
package app.concurrent;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import callbacks.ConsumerCallback;
import cancel.CancelAction;
import checks.Checks;
import execution.InlineExecutor;

import work.ExecutorProvider;

public abstract class Futures {
    /**
     * getClass() rejects a null callback up front. The listener runs on the executor after the
     * task completes and calls getDone.
     */
    public static void addCallback(ListenableFuture task, FutureCallback callback, Executor executor) {
        callback.getClass();
        DispatchRunnable callbackListener = new DispatchRunnable(0, task, callback);
        task.addListener(callbackListener, executor);
    }

    /**
     * The list is copied so later changes to the caller's list do not affect the result. It
     * differs from successfulAsList only in the boolean passed to CombinedFuture.
     */
    public static CombinedFuture allAsList(List futures) {
        ArrayList arrayList = new ArrayList(futures);
        return new CombinedFuture(arrayList, true, ExecutorProvider.direct());
    }

    /**
     * Throws from checkState if the future is not yet done. The message is built even when the
     * check passes.
     */
    public static Object getDone(ListenableFuture future) throws ExecutionException {
        boolean done = future.isDone();
        Checks.checkState("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    /**
     * Keeps calling get() through interrupts, so the thread always waits for the result, then
     * re-sets the interrupt flag if one was swallowed. ExecutionException and cancellation still
     * propagate.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;

        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A null value returns the shared NULL_VALUE instance rather than a new future.
     */
    public static ValueFuture immediateFuture(Object value) {
        if (value == null) {
            ValueFuture immediateNullFuture = ValueFuture.NULL_VALUE;
            return immediateNullFuture;
        }
        return new ValueFuture(value, 0);
    }

    /**
     * A done task is returned as is, since there is nothing left to cancel; otherwise a new future
     * mirrors it through ForwardingResolver.
     */
    public static ListenableFuture nonCancellationPropagating(ListenableFuture task) {
        task.getClass();
        if (task.isDone()) {
            return task;
        }
        return CallbackToFutureAdapter.getFuture(new ForwardingResolver(1, task));
    }

    /** The name the camera's video encoder session calls nonCancellationPropagating by. */
    public static ListenableFuture withoutCancellation(ListenableFuture task) {
        return nonCancellationPropagating(task);
    }

    /**
     * Uses the defaults: cancel the task when the consumer's future is cancelled, and deliver on
     * the direct executor.
     */
    public static void addConsumer(ListenableFuture task, Completer consumer) {
        addConsumerWithOptions(true, task, consumer, ExecutorProvider.direct());
    }

    public static void addConsumerWithOptions(
            boolean shouldCancelOnAbandon, ListenableFuture task, Completer consumer, InlineExecutor executor) {
        task.getClass();
        consumer.getClass();
        executor.getClass();

        // The task's outcome is forwarded to the completer through ConsumerCallback.
        addCallback(task, new ConsumerCallback(consumer, 4), executor);

        // The cancellation listener runs on the direct executor when the completer's future is
        // cancelled, applying CancelAction to the task.
        if (shouldCancelOnAbandon) {
            CancelAction onAbandon = new CancelAction(task, 3);
            Executor directExecutor = ExecutorProvider.direct();
            consumer.addCancellationListener(onAbandon, directExecutor);
        }
    }

    public static CombinedFuture successfulAsList(ArrayList futures) {
        ArrayList arrayList = new ArrayList(futures);
        return new CombinedFuture(arrayList, false, ExecutorProvider.direct());
    }

    /**
     * The ChainedFuture is registered as the task's listener, so the function runs on the executor
     * once the task completes.
     */
    public static ChainedFuture transform(ListenableFuture task, AsyncFunction function, Executor executor) {
        ChainedFuture transform = new ChainedFuture(function, task);
        task.addListener(transform, executor);
        return transform;
    }
}
