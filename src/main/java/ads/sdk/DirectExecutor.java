/*
 * Executor whose behaviour is fixed by the mode given at construction. Mode 0 runs each task
 * inline on the caller's thread before execute returns, and modes other than 0 and 1 pass the task
 * to ArchTaskExecutor's shared disk-I/O pool.
 */
package ads.sdk;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    private final void scheduleTask(Runnable task) {
    }

    @Override
    public final void execute(Runnable task) {
        switch (mode) {
            case 0:
                task.run();
                return;
            case 1:
                break;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(task);
                break;
        }
    }
}
