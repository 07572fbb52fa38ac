package com.appsamurai.peltedor

/**
 * A story group as the host app sees it.
 */
data class StoryGroup(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val iconVideoUrl: String?,
    val iconThumbnailUrl: String?,
    val coverIndex: Int,
    val seen: Boolean,
    val stories: List<Story>,
    val pinned: Boolean,
    val type: StoryGroupType,
    val style: StoryGroupStyle?,
    val label: String?,
    val nudge: Boolean,
) {
    val title: String
        get() = name
}

data class StoryGroupStyle(
    val gradientColors: List<Int>?,
    val borderColor: Int?,
    val badgeStyle: StoryGroupBadgeStyle?,
    val textUnseenColor: Int? = null,
) {
    /** The ring's colours while the group has unseen stories. */
    val borderUnseenColors: List<Int>?
        get() = gradientColors

    val badge: StoryGroupBadgeStyle?
        get() = badgeStyle
}

data class StoryGroupBadgeStyle(
    val text: String?,
    val textColor: Int?,
    val backgroundColor: Int?,
    val cornerRadius: Float?,
    val fontFamily: String?,
    /** With an end time (in seconds), the badge counts down to it in its template. */
    val endTime: Long? = null,
    val template: String? = null,
)
