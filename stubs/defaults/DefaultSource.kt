/* Stand-in for an unidentified DI module's default provider (an instance factory giving nothing). */
package defaults

import inject.Provider

class DefaultSource private constructor() : Provider {
    override fun get(): Any? = null

    companion object {
        @JvmField val INSTANCE = DefaultSource()
    }
}
