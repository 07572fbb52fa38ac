package app.concurrent;

import com.google.common.util.concurrent.AsyncFunction;

/** Turns a future's value into the next future, for Futures.transform (Guava's AsyncFunction). */
public interface TransformFunction<I, O> extends AsyncFunction<I, O> {}
