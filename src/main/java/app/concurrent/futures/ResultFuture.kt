package app.concurrent.futures

/** WorkManager's settable future, as the futures stand-in gives it. */
typealias ResultFuture = futures.ResultFuture
