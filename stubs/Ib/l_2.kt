/*
 * Stand-in for an obfuscated outside class (library unclear); e(iterator) gives the error thrown when the registry still holds entries (unknown: an IllegalStateException).
 */
package Ib

object l_2 {
    @JvmStatic
    fun e(iterator: Iterator<*>): Throwable = IllegalStateException("entries left: " + iterator.next())
}
