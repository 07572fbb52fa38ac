/*
 * Works on groups decoded from the test feed and on stories built by hand. It checks how a story's
 * type and load error follow from decoding its data, and what toStoryGroup exports. It also checks
 * how the resume counters read, and which state deepCopy keeps separate.
 */
package app.peltedor.model

import com.appsamurai.peltedor.StoryCommentComponent
import com.appsamurai.peltedor.StoryComponentType
import com.appsamurai.peltedor.StoryRatingComponent
import com.appsamurai.peltedor.StoryType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.routing.RouteResolver

/**
 * The decoded groups and stories as the bar and the viewer use them.
 */
@RunWith(RobolectricTestRunner::class)
class StoryModelTest {
    private val json: Json = RouteResolver.resolve(FunctionRouter.ALPHA)

    private fun groups(): List<StoryGroupItem> {
        val text = javaClass.getResource("/feed/stories.json")!!.readText()
        return (json.decodeFromString(PeltedorData.serializer, text) as PeltedorData).storyGroups
    }

    /**
     * The story's data is an empty JSON object, which getStoryData cannot turn into layers; pinned
     * defaults to false.
     */
    private fun story(id: String, vararg pinned: Boolean) = PeltedorItem(
        id, id, null, null, null, null, null, null, 7000L, StoryType.Image, null, null, null, JsonObject(emptyMap())
    ).also { it.isPinned = pinned.firstOrNull() ?: false }

    @Test
    fun aVideoStoryWithALongVideoLayerBecomesLongVideo() {
        val (layers, long) = groups()[0].stories

        // The type reads Video until getStoryData has decoded the data, and LongVideo only after
        // that, so the order of these checks matters.
        assertEquals(StoryType.Video, long.type)
        assertNotNull(long.getStoryData())
        assertEquals(StoryType.LongVideo, long.type)
        assertTrue(long.hasVideoSource)
        assertEquals(StoryType.Image, layers.type)
        assertNull(long.loadError)
    }

    @Test
    fun mediaThatFailsToDecodeLeavesItsMessage() {
        val item = story("bad")

        assertNull(item.getStoryData())
        assertEquals("No layers found", item.loadError)
    }

    @Test
    fun toStoryGroupExportsEnabledStoriesWithTheStyleColours() {
        val group = groups()[0]
        // The second story is disabled, only the first story's data is decoded, and the cover is
        // set to index 2.
        group.stories[1].isEnabled = false
        group.stories[0].getStoryData()
        group.selectedIndex = 2

        val exported = group.toStoryGroup()

        assertEquals(listOf("s1", "s3"), exported.stories.map { it.id })
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt()), exported.style!!.gradientColors)
        assertEquals(0xFF0000FF.toInt(), exported.style!!.borderColor)
        assertEquals("NEW", exported.style!!.badgeStyle!!.text)
        assertEquals(-1, exported.style!!.badgeStyle!!.textColor)
        assertEquals(2, exported.coverIndex)
        assertEquals("first-group", exported.label)
        val components = exported.stories[0].components!!
        // Only layers that yield components appear, in this order rather than sorted by id; an
        // unanswered rating gives -1 and an empty comment gives an empty string.
        assertEquals(listOf("L2", "L10", "L15", "L1"), components.map { it.id })
        assertEquals(StoryComponentType.ButtonAction, components[0].type)
        assertEquals(-1, (components[1] as StoryRatingComponent).rating)
        assertEquals("", (components[2] as StoryCommentComponent).text)
        assertEquals(StoryComponentType.SwipeAction, components[3].type)
        // The third story's data was never decoded, so it exports no components.
        assertNull(exported.stories[1].components)
    }

    @Test
    fun resumeIndexesSkipPinnedStoriesAndPendingIsReadOnce() {
        val group = groups()[1]
        group.stories = listOf(story("a", true), story("b"), story("c", true))

        // With no pending value, unseenCount is 1, the position of b, the first unpinned story.
        assertEquals(1, group.unseenCount)
        assertEquals(0, group.pinnedCount)
        // Once pendingCount is set, both counters read 2, but pinnedCount hands the value out only
        // once and then reads 0 again.
        group.pendingCount = 2
        assertEquals(2, group.unseenCount)
        assertEquals(2, group.pinnedCount)
        assertEquals(0, group.pinnedCount)
        assertEquals(setOf("a", "b", "c"), group.storiesById.keys)
    }

    @Test
    fun deepCopyEqualsItsOriginalAndSharesNoState() {
        val original = groups()[0]
        original.seen = true

        val copy = original.deepCopy()

        assertEquals(original, copy)
        assertTrue(copy.seen)
        // Changing the copy's condition and seen flag leaves the original untouched, so deepCopy
        // copies the stories and their conditions.
        copy.stories[0].conditions!![0][0].isSatisfied = true
        copy.stories[0].isSeen = true
        assertEquals(false, original.stories[0].conditions!![0][0].isSatisfied)
        assertEquals(false, original.stories[0].isSeen)
        // filteredProductsMapper turns the data into its list of groups, in feed order.
        assertEquals(listOf("11", "12"), (FunctionRouter.filteredProductsMapper(
            PeltedorData(ArrayList(groups()), null, null, null, null, null, JsonObject(emptyMap()))
        ) as List<*>).map { (it as StoryGroupItem).groupId })
    }
}
