/* Stand-in for R8's unboxed-enum ordinal: the value is 1-based, the ordinal 0-based. */
package util

object EnumSupport {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
