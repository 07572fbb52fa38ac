/*
 * Stand-in for Sentry's JsonObjectReader under its obfuscated name: the reader whose vendored
 * gson JsonReader (the served one) is its field c, as app.ui.HandlerList reads it.
 */
package io.sentry

import io.sentry.vendor.gson.stream.JsonReader
import java.io.Reader

class i0(reader: Reader) {
    @JvmField
    val c: JsonReader = JsonReader(reader)

    fun b() = c.beginObject()

    fun e() = c.endObject()
}
