package callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.CancellationException;

/**
 * Hands a future's outcome on to a completer (kind 4: the value as it is): its value, its failure,
 * or its cancellation.
 */
public final class ConsumerCallback implements FutureCallback<Object> {
    private final Completer<Object> completer;
    private final int kind;

    public ConsumerCallback(Completer<Object> completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(result);
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(t);
        }
    }
}
