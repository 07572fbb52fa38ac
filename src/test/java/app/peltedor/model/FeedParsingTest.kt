/*
 * Decodes the test feed and some hand-written JSON with the Json that RouteResolver builds from
 * FunctionRouter.ALPHA, the same way the library reads its feed. The tests check the groups and
 * their stories, every layer kind and the bar style. They also check a group that cannot be
 * decoded: it is dropped on its own, and its position is recorded in styles while the rest of the
 * feed still decodes.
 */
package app.peltedor.model

import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.routing.RouteResolver

/**
 * The stories API's JSON through PeltedorTypeDeserializer, as the library decodes a feed.
 */
@RunWith(RobolectricTestRunner::class)
class FeedParsingTest {
    /**
     * ALPHA sets ignoreUnknownKeys on this Json, as LayerAndRouterTest checks, so fixture keys
     * that the model lacks do not make decoding fail.
     */
    private val json: Json = RouteResolver.resolve(FunctionRouter.ALPHA)

    private fun feed(): PeltedorData {
        // The fixture comes from the test classpath, and the !! makes a missing file fail here
        // rather than inside decoding.
        val text = javaClass.getResource("/feed/stories.json")!!.readText()
        return json.decodeFromString(PeltedorData.serializer, text) as PeltedorData
    }

    @Test
    fun feedDecodesGroupsInOrderAndRecordsTheBrokenOne() {
        val data = feed()

        // Group ids come out as strings, in feed order; the broken-group test shows that a numeric
        // group_id also becomes a string.
        assertEquals(listOf("11", "12"), data.storyGroups.map { it.groupId })
        assertEquals(listOf("First", "Second"), data.storyGroups.map { it.title })
        // styles holds the positions of groups that failed to decode, so the fixture's third
        // group, at index 2, is the broken one left out here.
        assertEquals(setOf(2), data.styles.keys)
        val first = data.storyGroups[0]
        assertTrue(first.pinned)
        assertFalse(data.storyGroups[1].pinned)
        assertEquals(StoryGroupType.Live, first.type)
        assertEquals(StoryGroupType.Default, data.storyGroups[1].type)
        assertEquals(1893553445000L, first.endDate)
        // A numeric story id also comes out as a string, and index is the story's position within
        // its group.
        assertEquals(listOf("s1", "2", "s3"), first.stories.map { it.storyId })
        assertEquals(listOf(0, 1, 2), first.stories.map { it.index })
        assertEquals("https://cdn.test/g11.png", first.thematicIcons!!["light"])
        assertEquals(listOf("a", "b"), first.userFields)
        assertEquals("Ad", first.sponsoredData!!.tag)
        // products is a list of lists; the second entry lacks the last two fields, which decode as
        // null.
        assertEquals(listOf(GroupProductInformation("0", "P1", "G1", "2"), GroupProductInformation("1", "P2", null, null)),
            first.products!!.single())
        assertEquals("u-1", data.layout.userId)
        assertEquals(3, data.events.viewsCount)
        assertEquals(listOf(2, 1, 9), listOf(data.config.min, data.config.max, data.config.limit))
    }

    @Test
    fun storiesTakeTheirDefaultsAndConditions() {
        val (s1, s2, s3) = feed().storyGroups[0].stories

        assertEquals(ShareType.Story, s1.shareType)
        assertEquals(ShareType.Disabled, s3.shareType)
        assertEquals(7000L, s1.duration)
        assertEquals(15000L, s2.duration)
        assertEquals(StoryType.Image, s3.type)
        // A title that is not given comes out as an empty string rather than null.
        assertEquals("", s3.title)
        assertEquals(1893456000000L, s1.endDate)
        // conditions is a list of lists; this story carries exactly one inner list holding one
        // condition.
        val condition = s1.conditions!!.single().single()
        assertEquals("q1", condition.interactiveId)
        assertEquals(RuleType.SELECT, condition.rule.type)
        assertEquals(1, condition.rule.payload)
    }

    @Test
    fun everyLayerKindDecodesAndAnUnknownOneIsDropped() {
        // getStoryData decodes the story's layers on demand and gives null when it cannot, as
        // StoryModelTest shows, hence the !!.
        val layers = feed().storyGroups[0].stories[0].getStoryData()!!.layers

        // The layers keep the fixture's order, the image kind appears twice, and the fixture's
        // layer of an unknown kind is missing from these nineteen.
        assertEquals(
            listOf(
                ButtonActionLayer::class, PeltedorTextLayer::class, PeltedorEmojiLayer::class,
                PeltedorImageLayer::class, PeltedorImageLayer::class, PeltedorPollLayer::class, PeltedorCountdownLayer::class,
                PeltedorQuizLayer::class, PeltedorRatingLayer::class, PeltedorProductTagLayer::class,
                PeltedorProductCardLayer::class, PeltedorProductCatalogLayer::class, PeltedorPromoCodeLayer::class,
                PeltedorCommentLayer::class, PeltedorVideoLayer::class, PeltedorAdItem::class,
                PeltedorImageQuizLayer::class, SwipeActionLayer::class, PeltedorTextLayer::class,
            ),
            layers.map { it.peltedorLayer::class }
        )
        val button = layers[0]
        assertEquals(listOf(12.5f, 3f, 100f, 100f), listOf(button.positionX, button.positionY, button.width, button.height))
        assertEquals("https://x.test", (button.peltedorLayer as ButtonActionLayer).actionUrl)
        assertEquals(TextAlignment.Center, (layers[1].peltedorLayer as PeltedorTextLayer).textAlignment)
        assertEquals(SizingMode.Fill, (layers[3].peltedorLayer as PeltedorImageLayer).sizingMode)
        assertEquals(TooltipPlacement.DownMiddle, (layers[9].peltedorLayer as PeltedorProductTagLayer).tooltipPlacement)
        // The product card at position 10 has a product layer item and the swipe at 17 has none;
        // the card's product keys carry a null first field.
        val product = layers[10].peltedorProductLayerItem!!
        assertEquals(listOf(ProductInformation(null, "P1", "G1")), product.products.keys.toList())
        assertEquals(listOf("Add it", "Go to Cart"), listOf(product.buttonText, product.successCartButtonText))
        assertEquals(2, product.maxVariantCount)
        assertNull(layers[17].peltedorProductLayerItem)
        // The last layer is a second text layer with a time window and a descending, word-by-word
        // animation.
        val timed = layers.last()
        assertEquals(2500L, timed.startTime)
        assertEquals(4000L, timed.endTime)
        assertEquals(AnimatedBy.Word, timed.animationScheme!!.animatedBy)
        assertEquals(AnimationDirection.Descending, timed.animationScheme!!.direction)
        // The id has the 36-character uppercase form of a UUID.
        assertTrue(timed.layerId.matches(Regex("[0-9A-F-]{36}")))
    }

    @Test
    fun barStyleIsTheGroupSettingsOfKindTwo() {
        // The bar style is read from the property named animation.
        val style = feed().animation

        assertEquals(60f, style.defaultWidth)
        assertEquals(StoryGroupListOrientation.Vertical, style.orientation)
        assertEquals(0xFF112233.toInt(), style.barBackgroundColor)
        assertEquals(2, style.titleLineCount)
        assertEquals(TextAlignment.End, style.titleAlignment)
        // The unseen icon border decodes as two colours rather than one.
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()), style.iconBorderColorNotSeen)
        assertEquals(PinIcon.Star, style.pinIcon)
        assertEquals(Position.BottomRight, style.pinPosition)
        assertEquals(StoryGroupAnimation.Disabled, style.iconBorderAnimation)
        assertEquals("Inter", style.titleFont.name)
        assertEquals(EnergizedSettings(80f, 120f, null, VerticalPosition.Bottom, false), style.energizedSettings)
    }

    @Test
    fun aGroupWithoutItsRequiredFieldsFailsAlone() {
        // Each of the first four groups breaks one rule: no icon URL, a non-numeric group_id, no
        // stories, and a story without an id. Group 5 shows that an icon_thumbnail_url alone is
        // enough.
        val broken = """{"story_groups": [
            {"group_id": 1, "title": "no icon", "stories": []},
            {"group_id": "x", "title": "bad id", "icon_image_url": "u", "stories": []},
            {"group_id": 3, "title": "no stories", "icon_thumbnail_url": "u"},
            {"group_id": 4, "title": "bad story", "icon_image_url": "u", "stories": [{"title": "no id"}]},
            {"group_id": 5, "title": "fine", "icon_thumbnail_url": "u", "stories": []}]}"""

        val data = json.decodeFromString(PeltedorData.serializer, broken) as PeltedorData

        // Decoding carries on past each failing group, so only group 5 survives.
        assertEquals(listOf("5"), data.storyGroups.map { it.groupId })
        // The four failed positions, 0 to 3, are recorded, and with no bar style in this feed,
        // animation stays null.
        assertEquals(setOf(0, 1, 2, 3), data.styles.keys)
        assertNull(data.animation)
    }
}
