/*
 * Tests the rules built into the model's layers: colour choices, theme defaults, scale lookup,
 * text checks and conversion to the public components. It also tests the small functions that
 * FunctionRouter exposes as properties. Each router function is called with an input built here
 * and its result is checked. The controller functions are checked by the order in which they call
 * pause, resume and release.
 */
package app.peltedor.model

import Hc.Item
import Kc.ScaleFactor
import android.graphics.Color
import app.peltedor.state.ItemState
import app.quiz.ui.ViewController
import com.appsamurai.peltedor.StoryRatingComponent
import com.appsamurai.peltedor.StoryType
import com.appsamurai.peltedor.data.managers.product.STRProductInformation
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.deserializers.ColorPreset
import reflection.defaults.DeclaresDefaultValueRef
import reflection.defaults.ItemLambda

/**
 * The layers' own rules, and the shared one-argument functions of FunctionRouter.
 */
@RunWith(RobolectricTestRunner::class)
class LayerAndRouterTest {
    /**
     * A rating layer item with id R1, emoji E and custom payload p; the component built from it
     * must carry all three.
     */
    private val item = PeltedorLayerItem("rating", 0f, 0f, 1f, 1f, null, null, 0f, "R1",
        PeltedorRatingLayer("t", "Light", "E", customPayload = "p"))

    @Test
    fun layersResolveTheirColoursAndComponents() {
        // contrastingColor gives black over yellow and white over 0x330000FF.
        assertEquals(Color.BLACK, SwipeActionLayer("s", iconColor = ColorWrapper(Color.YELLOW)).contrastingColor())
        assertEquals(Color.WHITE, SwipeActionLayer("s", iconColor = ColorWrapper(0x330000FF)).contrastingColor())

        val dark = PeltedorCommentLayer("Dark", scale = 1, secondaryColor = ColorWrapper(Color.RED))
        // In the dark theme, the background is the secondary colour, the title is white and the
        // input is 0xCCFFFFFF; in the light theme, the title takes the 212121 preset.
        assertEquals(ColorWrapper(Color.RED), dark.resolveBackgroundColor())
        assertEquals(ColorWrapper(Color.WHITE), dark.resolveTitleTextColor())
        assertEquals(ColorWrapper(0xCCFFFFFF.toInt()), dark.resolveInputBackgroundColor())
        assertEquals(ColorPreset.COLOR_212121.toColorWrapper(), PeltedorCommentLayer("Light").resolveTitleTextColor())
        // getScaleValue indexes the array by scale: scale 1 picks 2f from [1f, 2f], and scale 5,
        // past the end of [1f], gives 0f.
        assertEquals(2f, dark.getScaleValue(arrayOf(1f, 2f)))
        assertEquals(0f, PeltedorCommentLayer("Dark", scale = 5).getScaleValue(arrayOf(1f)))
        // An empty title is not shown, and an answer made only of whitespace counts as no answer.
        assertFalse(PeltedorCommentLayer("Dark", title = "").shouldShowTitle())
        assertFalse(PeltedorCommentLayer("Dark", answerText = " ").hasAnswerText())

        // toComponentAt copies the item's id and the layer's emoji and payload, and uses its
        // second argument as the rating.
        val rated = item.peltedorLayer.toComponentAt(item, 4) as StoryRatingComponent
        assertEquals(listOf("R1", "E", "p"), listOf(rated.id, rated.emojiCode, rated.customPayload))
        assertEquals(4, rated.rating)
        assertNull(ButtonActionLayer("b").toComponentAt(item, 1))
        assertNull(PeltedorAdItem().adView)
    }

    @Test
    fun routerFiltersAndMapsAsItsKindSays() {
        var configured: JsonBuilder? = null
        // Runs ALPHA on a real JsonBuilder and keeps the builder so the test can read back what it
        // set.
        kotlinx.serialization.json.Json { FunctionRouter.ALPHA(this); configured = this }
        assertTrue(configured!!.ignoreUnknownKeys)
        kotlinx.serialization.descriptors.buildClassSerialDescriptor("Empty") {
            assertEquals(Unit, FunctionRouter.jsonSettingsLambdaAlt(this))
        }
        assertEquals(true, FunctionRouter.visibilityPredicate(ItemState(2)))
        assertEquals(false, FunctionRouter.visibilityPredicate(ItemState(1)))

        val group = StoryGroupItem("1", "t", "i", null, null, emptyList(), com.appsamurai.peltedor.StoryGroupType.Default,
            false, System.currentTimeMillis() - 1000, null, null, null, false, null, null, null)
        group.index = 7
        assertEquals(true, FunctionRouter.itemsLambda(group))
        assertEquals(false, FunctionRouter.selectedItemsPredicate(group))
        assertEquals(7, FunctionRouter.itemsSizeLambda(group))
        // countLambda keys on the product and group fields, so two entries that differ only in
        // their first field collapse into one.
        assertEquals(listOf(STRProductInformation("p", "g")),
            FunctionRouter.countLambda(setOf(ProductInformation("1", "p", "g"), ProductInformation("2", "p", "g"))))
        val story = PeltedorItem("s", "t", null, null, null, null, null, null, 1, StoryType.Image, null, null, null, JsonObject(emptyMap()))
        // A disabled story satisfies both refreshAllLambda and unusedItemPredicate.
        story.isEnabled = false
        assertEquals(true, FunctionRouter.refreshAllLambda(story))
        assertEquals(true, FunctionRouter.unusedItemPredicate(story))
        assertNull(FunctionRouter.filteredProductsMapper(null))
        assertEquals("ff", FunctionRouter.itemFinalizeLambda(255))
        // 300 is 0x12c and comes out as 2c: only the two digits of the low byte are kept, in
        // lowercase, just as 255 gives ff.
        assertEquals("2c", FunctionRouter(1, 99)(300))
    }

    @Test
    fun routerDrivesEveryControllerItIsGiven() {
        val calls = mutableListOf<String>()
        // Each controller logs its calls under its own name, so the combined log shows which
        // function called what on which controller, in order.
        fun controller(name: String) = object : ViewController {
            override fun pause() { calls += "pause $name" }
            override fun resume() { calls += "resume $name" }
            override fun release() { calls += "release $name" }
        }

        // The list goes to release and the three maps go to pause, resume and release; the null
        // inputs call nothing, which leaves four log entries.
        FunctionRouter.itemStateLambda(listOf(controller("a")))
        FunctionRouter.itemStatusLambda(mapOf(1 to controller("b")))
        FunctionRouter.itemUpdateLambda(mapOf(1 to controller("c")))
        FunctionRouter.itemRemoveLambda(mapOf(1 to controller("d")))
        FunctionRouter.loadedItemsLambda(null)
        FunctionRouter.itemResetLambda(null)

        assertEquals(listOf("release a", "pause b", "resume c", "release d"), calls)
        assertNull(FunctionRouter(ud.s_2())(object : xd.f_2() {}))
    }

    @Test
    fun reflectionHelpersCallThroughToTheirTarget() {
        val withDefault = object : ScaleFactor { override fun declaresDefaultValue() = true }

        // The reference calls declaresDefaultValue on its argument and reports that method's name.
        assertEquals(true, DeclaresDefaultValueRef.INSTANCE(withDefault))
        assertEquals("declaresDefaultValue", DeclaresDefaultValueRef.INSTANCE.name)
        assertEquals("resolved", ItemLambda.INSTANCE(object : Item { override fun resolve() = "resolved" }))
    }
}
