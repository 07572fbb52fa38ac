/*
 * Stand-in for the obfuscated lambdas of Sentry's JsonObjectDeserializer that read a primitive:
 * kind 0 the next string, kind 1 the next boolean.
 */
package io.sentry

class a0_2(private val reader: i0, private val kind: Int) : c0_2 {
    override fun g(): Any? = if (kind == 0) reader.c.nextString() else reader.c.nextBoolean()
}
