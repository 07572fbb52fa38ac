package cancel;

import java.util.concurrent.Future;

/** Cancels a future, interrupting it (kind 3: when its consumer gave up waiting). */
public final class CancelAction implements Runnable {
    private final Future future;
    private final int kind;

    public CancelAction(Future future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
