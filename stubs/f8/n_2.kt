/*
 * Stand-in for Firebase components' LazySet (obfuscated): a the providers queued while b, the resolved values, is null (set at construction here).
 */
package f8

class n_2(@JvmField val b: MutableSet<Any?>?) {
    @JvmField
    val a: MutableSet<Any?> = HashSet()
}
