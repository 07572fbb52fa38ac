/*
 * Stand-in for an obfuscated outside type (library unclear) whose resolve() gives the value it
 * holds; DispatchSupplier kind 1 resolves the first of a list of them.
 */
package core

fun interface ValueHolder {
    fun resolve(): Any?
}
