/*
 * Stand-in for an obfuscated list helper: e(1, list) is the list's last element.
 */
package io.sentry

object c_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun e(kind: Int, list: List<*>): Any? = list[list.size - 1]
}
