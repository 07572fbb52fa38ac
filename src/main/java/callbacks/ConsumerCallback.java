package callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.concurrent.GroupListAdapter;

import java.util.concurrent.CancellationException;

/**
 * Hands a future's outcome on to a completer (kind 4: the value as it is): its value, its failure,
 * or its cancellation.
 */
public final class ConsumerCallback implements GroupListAdapter<Object> {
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
