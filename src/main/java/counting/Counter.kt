package counting

/**
 * A count of outstanding parts. Each TaggedRunnable tag 7 takes one off: at 0 the counter
 * finishes (it closes and runs [onFinish]); below 0 it records an IllegalStateException in
 * [error]. A closed counter takes no more.
 */
class Counter(@JvmField var remaining: Long, private val onFinish: Runnable) {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var error: Throwable? = null

    fun finish() {
        closed = true
        onFinish.run()
    }
}
