package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The future of Futures.transform: run as the input's listener, it applies the function to the
 * input's value and takes on the outcome of the future that gives; a failed or cancelled input
 * fails or cancels it.
 */
public final class ChainedFuture<I, O> extends AbstractFuture<O> implements Runnable {
    private final AsyncFunction<? super I, ? extends O> function;
    private final ListenableFuture<? extends I> input;

    public ChainedFuture(AsyncFunction<? super I, ? extends O> function, ListenableFuture<? extends I> input) {
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            setFuture(function.apply((I) Futures.getUninterruptibly(input)));
        } catch (CancellationException e) {
            cancel(false);
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
