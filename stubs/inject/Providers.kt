/* Stand-ins for Dagger's Provider and DoubleCheck.provider (a provider whose first value is kept). */
package inject

fun interface Provider {
    fun get(): Any?
}

object Providers {
    @JvmStatic
    fun memoize(provider: Provider): Provider {
        val value by lazy { provider.get() }
        return Provider { value }
    }
}
