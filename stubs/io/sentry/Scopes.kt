/*
 * Stand-ins for Sentry's obfuscated scope pieces that TaggedDispatcher's callbacks run on:
 * J0_2 (the scope: q its propagation context, j its options with the scope observers, k its
 * session, m its lock, a the current transaction and b() its clearing, c the screen),
 * M1_2 (a SpanContext over the real SentryId and SpanId, k its origin), the scope observer
 * (ScopeObserver) and the callback interfaces K0_2 (a scope callback), r1_2, I0_2.
 */
package io.sentry

import java.util.Date

typealias O1_2 = SpanId

interface K0_2 {
    fun e(event: J0_2)
}

interface r1_2 {
    fun c(config: Y9.b_2)
}

interface I0_2

fun interface ScopeObserver {
    fun a(context: M1_2, scope: J0_2)
}

class M1_2(
    @JvmField val traceId: io.sentry.protocol.SentryId,
    @JvmField val spanId: SpanId,
    @JvmField val operation: String,
    @JvmField val parentSpanId: SpanId?,
    @JvmField val sampled: Any?,
) {
    @JvmField var k: String? = null
}

class J0_2 {
    class Options {
        @JvmField val scopeObservers = ArrayList<ScopeObserver>()
    }

    class Session(@JvmField val b: Date?)

    @JvmField var q: Any? = null
    @JvmField val j = Options()
    @JvmField var k: Session? = null
    @JvmField val m = Any()
    @JvmField var a: Any? = null

    var c: String? = null

    fun b() {
        a = null
    }

    fun c(screen: String?) {
        c = screen
    }
}
