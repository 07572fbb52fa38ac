package app.peltedor.adapter

import app.peltedor.util.LoadListener
import holders.StoryItemHolder

/**
 * A story adapter: load() (app.dispatch.TaggedRunnable tag 5, posted for an entry) takes the
 * request for the entry at [index] and tells the listener it is loaded; bindItem()
 * (RunnableDispatcher case 9) binds an entry into its item holder.
 */
open class StoryAdapter {
    fun load(index: Int, request: StoryAdapterRequest, listener: LoadListener) {
        listener.onLoaded(index, request)
    }

    open fun bindItem(position: Int, payload: Any?, holder: StoryItemHolder?) {
        holder?.bind(position, payload)
    }
}

/** One entry of a story adapter, at [index], and the payload it is bound with. */
class StoryAdapterEntry(@JvmField val index: Int, val payload: Any? = null) {
    val position: Int get() = index
}

/** What to load into a story-adapter entry. */
class StoryAdapterRequest
