package app.concurrent

/** Guava's ListenableFuture under the name the camera code reads a provider's future by. */
typealias ResultFuture = com.google.common.util.concurrent.ListenableFuture<*>

/** An immediate future failed with its exception: [ValueFuture] of kind 1. */
typealias FailedFuture = ValueFuture<Any?>
