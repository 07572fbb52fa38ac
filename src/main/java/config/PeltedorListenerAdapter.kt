/*
 * Each override flattens its arguments into what the channel can carry: enums become their names,
 * a size pair becomes width and height, and groups and stories keep only a few fields. Every call
 * passes a null result callback, so the Dart side's answer is never awaited.
 */
package config

import app.peltedor.binding.PeltedorView
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryGroup
import peltedor.core.SelectionState

/**
 * The Flutter plugin's listener (kind 0): hands what the view reports on to the Dart side
 * through the platform view's channel, by method name, with the groups and stories as maps.
 */
class PeltedorListenerAdapter(private val plugin: PeltedorPlatformView, private val kind: Int) : PeltedorListener {
    private fun send(method: String, arguments: Map<String, Any?>) = plugin.channel.invokeMethod(method, arguments, null)

    /**
     * Only id, title, seen and the stories go across. For example, a group with two stories
     * becomes id, title, seen and a list of two story maps.
     */
    private fun StoryGroup.toMap() = mapOf("id" to id, "title" to title, "seen" to seen, "stories" to stories.map { it.toMap() })

    private fun Story.toMap() = mapOf("id" to id, "index" to index, "title" to title)

    override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) =
        send("peltedorLoaded", mapOf("storyGroups" to storyGroupList.map { it.toMap() }, "dataSource" to dataSource.name))

    override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) =
        send("peltedorLoadFailed", mapOf("errorMessage" to errorMessage))

    /**
     * A missing group or story is sent as null under its key rather than left out.
     */
    override fun storyEvent(peltedorView: PeltedorView, event: SelectionState, storyGroup: StoryGroup?, story: Story?) =
        send("peltedorEvent", mapOf("event" to event.name, "storyGroup" to storyGroup?.toMap(), "story" to story?.toMap()))

    /**
     * Unlike the other calls, the story's own map is the whole argument, not wrapped under a key.
     */
    override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) =
        send("peltedorActionClicked", story.toMap())

    override fun peltedorSizeChanged(peltedorView: PeltedorView, size: Pair<Int, Int>) =
        send("peltedorSizeChanged", mapOf("width" to size.first, "height" to size.second))
}
