package com.appsamurai.peltedor

/**
 * A story as the host app sees it.
 */
data class Story(
    val id: String,
    val index: Int,
    val title: String,
    val name: String?,
    val pinned: Boolean,
    val publishDate: Long,
    val previewUrl: String?,
    val components: ArrayList<StoryComponent>?,
    val label: String?,
    val items: List<*>?,
)
