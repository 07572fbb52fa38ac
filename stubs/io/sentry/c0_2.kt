/*
 * Stand-in for Sentry's JsonObjectDeserializer.NextValue (obfuscated): reads the next value.
 */
package io.sentry

fun interface c0_2 {
    fun g(): Any?
}
