/* Stand-in for Kotlin's collectionSizeOrDefault, inlined into ResultMapper under another name. */
package collect

object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
