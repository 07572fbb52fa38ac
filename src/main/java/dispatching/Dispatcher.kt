package dispatching

/**
 * Something that holds back work and hands on what is pending when asked (TaggedRunnable tag 11).
 */
fun interface Dispatcher {
    fun dispatchPending()

    companion object {
        @JvmStatic
        fun dispatchPending(dispatcher: Dispatcher) = dispatcher.dispatchPending()
    }
}
