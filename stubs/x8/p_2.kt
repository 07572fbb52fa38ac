/*
 * Stand-in for an obfuscated outside class (library unclear): a registry with its list b.
 */
package x8

class p_2(@JvmField val b: ArrayList<Any?>)
