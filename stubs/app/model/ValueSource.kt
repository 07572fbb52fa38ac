/*
 * Stand-in for an obfuscated lambda class; kind 19, the only one used, is Sentry's
 * JsonObjectDeserializer's value of a JSON null.
 */
package app.model

import io.sentry.c0_2

@Suppress("UNUSED_PARAMETER")
class ValueSource(kind: Int) : c0_2 {
    override fun g(): Any? = null
}
