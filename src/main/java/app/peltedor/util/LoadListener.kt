package app.peltedor.util

import app.peltedor.adapter.StoryAdapterRequest

/** Told when a story-adapter entry has loaded its request. */
fun interface LoadListener {
    fun onLoaded(index: Int, request: StoryAdapterRequest)
}
