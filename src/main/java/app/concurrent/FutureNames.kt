package app.concurrent

/** An immediate future failed with its exception: [ValueFuture] of kind 1. */
typealias FailedFuture = ValueFuture<Any?>
