package holders

/**
 * Holds what releases a resource; TaggedRunnable tag 4 releases it once and drops it.
 */
class Holder(@JvmField var releaser: Releaser?) {
    fun interface Releaser {
        fun release(value: Any?)
    }
}
