/*
 * Stand-in for Firebase components' Deferred handler (obfuscated): a(provider) receives the provider once it is set.
 */
package q8

fun interface b_2 {
    fun a(provider: a_2?)
}
