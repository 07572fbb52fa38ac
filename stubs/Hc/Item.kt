/*
 * Stand-in for an obfuscated outside type whose resolve() reflection.defaults.ItemLambda calls.
 * Its library is unknown.
 */
package Hc

interface Item {
    /** The value this item stands for. */
    fun resolve(): Any?
}
