package peltedor.util

/**
 * A value shared between threads; writers that must not interleave hold its monitor.
 */
class SynchronizedValue<T>(initial: T) {
    @Volatile
    var value: T = initial

    fun get(): T = value

    fun update(newValue: T) {
        synchronized(this) { value = newValue }
    }
}
