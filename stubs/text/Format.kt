/*
 * Stand-in for an obfuscated outside string helper: concat joins its parts.
 */
package text

object Format {
    @JvmStatic
    fun concat(a: String?, b: String?, c: String?): String = a + b + c
}
