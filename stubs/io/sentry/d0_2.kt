/*
 * Stand-ins for Sentry's JsonObjectDeserializer tokens (obfuscated): d0_2 Token, e0_2 TokenArray,
 * f0_2 TokenMap, g0_2 TokenName, h0_2 TokenPrimitive; each token's value is what it has read.
 */
package io.sentry

interface d0_2 {
    val value: Any?
}

class e0_2 : d0_2 {
    @JvmField
    val a = ArrayList<Any?>()
    override val value: Any? get() = a
}

class f0_2 : d0_2 {
    @JvmField
    val a = HashMap<String, Any?>()
    override val value: Any? get() = a
}

class g0_2(@JvmField val a: String) : d0_2 {
    override val value: Any? get() = a
}

class h0_2(override val value: Any?) : d0_2
