package work;

import execution.InlineExecutor;

/** The shared executors. */
public final class ExecutorProvider {
    private ExecutorProvider() {}

    /** The executor that runs each task on the calling thread. */
    public static InlineExecutor direct() {
        return InlineExecutor.INSTANCE;
    }
}
