/*
 * Stand-ins for the Guava internals that ImmutableListMultimap.Builder.put inlines into
 * MultiTypeHolder.addHeader: CollectPreconditions (Checks), the builder's map of keys to value
 * builders (BuilderMap) and an ImmutableList.Builder (ListBuilder, a ValueCollection);
 * CopiedList is an outside collection copied into one.
 */
package collect

object Checks {
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun checkNonnegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}

interface ValueCollection {
    val values: List<Any?>

    fun append(value: Any?)
}

class ListBuilder(expectedSize: Int) : ValueCollection {
    override val values = ArrayList<Any?>(expectedSize)

    override fun append(value: Any?) {
        values.add(value)
    }
}

class BuilderMap private constructor() {
    private val map = LinkedHashMap<Any?, Any?>()

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }

    companion object {
        @JvmStatic fun create() = BuilderMap()
    }
}

class CopiedList(elements: Collection<Any?>) : ArrayList<Any?>(elements)
