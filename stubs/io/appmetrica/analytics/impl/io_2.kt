/*
 * Stand-in for an obfuscated outside Runnable (an analytics library's) that the variables list
 * hands on as its commit callback; what it runs is unknown, so it does nothing.
 */
package io.appmetrica.analytics.impl

class io_2(val target: Any, val kind: Int) : Runnable {
    override fun run() = Unit
}
