package app.peltedor.model

/**
 * A condition for showing a story: the rule an interactive layer of another story must meet.
 * Equality covers the constructor values, not isSatisfied.
 */
data class StoryCondition(
    val groupId: String,
    val storyId: String,
    val interactiveId: String,
    val rule: Rule,
    val interactiveType: String,
) {
    var isSatisfied: Boolean = false
}
