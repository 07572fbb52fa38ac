package flushing

/**
 * Something that writes out what it has buffered when flushed (TaggedRunnable tag 3).
 */
fun interface Flusher {
    fun flush()

    companion object {
        @JvmStatic
        fun flush(flusher: Flusher) = flusher.flush()
    }
}
