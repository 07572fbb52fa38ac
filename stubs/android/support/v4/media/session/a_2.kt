/*
 * Stand-in for an obfuscated outside class (Kotlin's lazy under another name): G(initializer)
 * is lazy { initializer() }, the value given as the type the caller reads it as.
 */
package android.support.v4.media.session

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> G(initializer: () -> Any?): Lazy<T> = lazy { initializer() as T }
}
