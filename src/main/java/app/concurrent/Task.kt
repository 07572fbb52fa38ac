package app.concurrent

/** A future that runs listeners when done (Guava's ListenableFuture). */
typealias Task = com.google.common.util.concurrent.ListenableFuture<*>
