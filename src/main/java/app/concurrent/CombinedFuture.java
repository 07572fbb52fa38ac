package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The list of the values of several futures, in their order. With allMustSucceed the first failure
 * fails it; otherwise a failed future gives null in its place.
 */
public final class CombinedFuture<V> extends AbstractFuture<List<V>> {
    public CombinedFuture(List<ListenableFuture<? extends V>> futures, boolean allMustSucceed, Executor executor) {
        setFuture(allMustSucceed
                ? com.google.common.util.concurrent.Futures.allAsList(futures)
                : com.google.common.util.concurrent.Futures.successfulAsList(futures));
    }
}
