/* Stand-in for Sentry's SentryOptions under its obfuscated name: only its date provider is read. */
package io.sentry

class y1_2(private val dateProvider: Any?) {
    fun getDateProvider(): Any? = dateProvider
}
