/*
 * Stand-in for Firebase components' OptionalProvider (obfuscated): a the pending handler, b the provider or the d marker while none is set.
 */
package f8

class o_2(@JvmField var a: q8.b_2?) {
    @JvmField
    var b: Any? = d

    companion object {
        @JvmField
        val d = Any()
    }
}
