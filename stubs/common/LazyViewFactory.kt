/*
 * Stand-in for an obfuscated outside class (its library is unknown) whose INSTANCE MediaHelper's
 * no-argument constructor reads only to load the class.
 */
package common

class LazyViewFactory {
    companion object {
        @JvmField
        val INSTANCE = LazyViewFactory()
    }
}
