/* Stand-in for an obfuscated myTracker callback interface that takes a list. */
package cc

interface a_2 {
    fun a(list: List<*>)
}
