package app.peltedor.adapter

import app.peltedor.util.LoadListener

/**
 * Loads the entries of a story adapter: load() (app.dispatch.TaggedRunnable tag 5, posted for an
 * entry) takes the request for the entry at [index] and tells the listener it is loaded.
 */
class StoryAdapter {
    fun load(index: Int, request: StoryAdapterRequest, listener: LoadListener) {
        listener.onLoaded(index, request)
    }
}

/** One entry of a story adapter, at [index]. */
class StoryAdapterEntry(@JvmField val index: Int)

/** What to load into a story-adapter entry. */
class StoryAdapterRequest
