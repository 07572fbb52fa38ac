/* Stand-in for an obfuscated Sentry lazy-value interface: f() gives the value. */
package io.sentry.util

interface b_2 {
    fun f(): Any
}
