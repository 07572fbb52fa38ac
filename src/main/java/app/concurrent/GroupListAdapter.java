package app.concurrent;

import com.google.common.util.concurrent.FutureCallback;

/** A callback for a future's outcome, as Futures.addCallback delivers it (Guava's FutureCallback). */
public interface GroupListAdapter<V> extends FutureCallback<V> {}
