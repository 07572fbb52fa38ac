/*
 * Stand-in for an obfuscated outside class (library unclear): an event of a wb.j_2, with two strings and a value.
 */
package wb

class h_2(@JvmField val a: j_2, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Any?)
