/*
 * Stand-in for an obfuscated outside class (Kotlin's lazy under another name): G(initializer)
 * is lazy { initializer() }, the value given as the type the caller reads it as. h(), which
 * app.tasks.TaggedRunnable tag 9 calls, is unknown and does nothing.
 */
package android.support.v4.media.session

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> G(initializer: () -> Any?): Lazy<T> = lazy { initializer() as T }

    @JvmStatic
    fun h() {}
}
