/* Stand-in for AppMetrica's FunctionWithThrowable (the SDK isn't served). */
package io.appmetrica.analytics.coreapi.internal.backport

interface FunctionWithThrowable<A, B> {
    fun apply(o: A): B
}
