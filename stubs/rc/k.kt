/*
 * Stand-in for an obfuscated one-argument callback (a Kotlin function type under another name).
 */
package rc

fun interface k {
    fun invoke(value: Any?): Any?
}
