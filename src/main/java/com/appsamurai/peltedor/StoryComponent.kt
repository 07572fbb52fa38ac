/*
 * Models a story's interactive parts for the host: a base component with an id and a kind, and
 * comment and rating subclasses that fix the kind in their constructor and add what the user
 * entered.
 */
package com.appsamurai.peltedor

/**
 * An interactive part of a story, as the host app sees it.
 */
open class StoryComponent(val id: String, val type: StoryComponentType) {
    /**
     * It is not a data class, so this spells out its fields for logs.
     */
    override fun toString(): String = "StoryComponent(id=$id, type=$type)"
}

enum class StoryComponentType {
    ButtonAction,
    SwipeAction,
    Comment,
    Rating,
}

class StoryCommentComponent(id: String, val text: String) : StoryComponent(id, StoryComponentType.Comment) {
    override fun toString(): String = "StoryCommentComponent(id=$id, text=$text)"
}

class StoryRatingComponent(
    id: String,
    val emojiCode: String,
    val rating: Int,
    val customPayload: String?,
) : StoryComponent(id, StoryComponentType.Rating) {
    override fun toString(): String =
        "StoryRatingComponent(id=$id, emojiCode=$emojiCode, rating=$rating, customPayload=$customPayload)"
}
