/* Stand-in for Sentry's PropagationContext (an obfuscated name): c its trace id, d its span id, both new. */
package Y9

class b_2(kind: Int) {
    @JvmField val c: Any? = io.sentry.protocol.SentryId()
    @JvmField val d: Any? = io.sentry.SpanId()
}
