package layers

/** The view that a story's layers are attached to. */
internal typealias LayerHost = story.StoryLayerView
