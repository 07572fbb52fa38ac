/* Stand-in for Kotlin's LinkedHashMap built with an expected size (a compact map of the reply). */
package maps

class CompactMap(expectedSize: Int) : java.util.LinkedHashMap<String, Any?>(maxOf(expectedSize, 1))
