/*
 * Stand-in for Firebase components' EventHandler (obfuscated): a(event) handles an event.
 */
package n8

fun interface b_2 {
    fun a(event: a_2?)
}
