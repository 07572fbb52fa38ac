package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Completes a CallbackToFutureAdapter future with the outcome of task (kind 1, the only one used:
 * Futures.nonCancellationPropagating); cancelling the new future leaves the task running.
 */
public final class ForwardingResolver implements CallbackToFutureAdapter.Resolver<Object> {
    private final int kind;
    private final ListenableFuture task;

    public ForwardingResolver(int kind, ListenableFuture task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        Futures.addConsumerWithOptions(false, task, completer, work.ExecutorProvider.direct());
        return "nonCancellationPropagating[" + task + "]";
    }
}
