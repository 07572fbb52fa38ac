package adapter

import holders.StoryItemHolder

/** A story list entry waiting to be bound: its position and payload. */
class StoryAdapterEntry(val position: Int, val payload: Any?)

/** Binds story entries into their item holders. */
open class StoryAdapter {
    open fun bindItem(position: Int, payload: Any?, holder: StoryItemHolder?) {
        holder?.bind(position, payload)
    }
}
