package app.peltedor.model

/** An event of the story that plays, such as the ad it starts: its name and the story. */
data class StoryEvent(val name: String, val storyId: String?)
