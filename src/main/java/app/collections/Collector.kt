package app.collections

/** Takes the values appended to it. */
fun interface Collector {
    fun add(value: Any?)
}
