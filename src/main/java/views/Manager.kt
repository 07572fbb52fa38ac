package views

/**
 * Something that refreshes what it shows at once when asked (TaggedRunnable tag 25).
 */
fun interface Manager {
    fun refreshNow()

    companion object {
        @JvmStatic
        fun refreshNow(manager: Manager) = manager.refreshNow()
    }
}
