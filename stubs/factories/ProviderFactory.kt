/* Stand-in for an unidentified DI factory of kind `kind` built on two providers; it gives both inputs' values. */
package factories

import inject.Provider

class ProviderFactory(val kind: Int, val first: Any?, val second: Provider?) : Provider {
    override fun get(): Any? = listOf(first, second?.get())
}
