/* Stand-in for an outside LinkedHashMap-based table (capacity, load factor, access order, size limit; 0 = none). */
package storage

class LruTable(capacity: Int, loadFactor: Float, accessOrder: Boolean, private val maxSize: Int) :
    LinkedHashMap<Any?, Any?>(capacity, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = maxSize in 1 until size
}
