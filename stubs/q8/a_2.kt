/*
 * Stand-in for Firebase components' Provider (obfuscated): get() gives the provided value.
 */
package q8

fun interface a_2 {
    fun get(): Any?
}
