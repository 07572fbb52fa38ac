package app.lambda.actions

/** Kotlin's function types under the names this package's lambdas use. */
typealias ActionCallback<R> = () -> R
typealias UnaryAction<P, R> = (P) -> R
typealias BinaryAction<A, B, R> = (A, B) -> R
