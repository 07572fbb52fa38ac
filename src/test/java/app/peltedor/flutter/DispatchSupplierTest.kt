/*
 * Builds the plugin's platform view from a creation-parameter map shaped like the one the Flutter
 * side sends, then reads back the resulting view's init, config, background and listeners. Each
 * test instance starts a local ApiServer that serves the test feed folder and points the endpoints
 * at it, and stop shuts it down after each test. params builds the full map and drops any
 * top-level keys it is given, so each test varies one input. The last test compares the
 * descriptors DispatchSupplier returns for two other kinds with kotlinx-serialization's own.
 */
package app.peltedor.flutter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.peltedor.binding.PeltedorView
import com.appsamurai.peltedor.PeltedorLayoutDirection
import com.appsamurai.peltedor.StoryGroupSize
import config.PeltedorPlatformView
import config.PeltedorListenerAdapter
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialDescriptor
import listeners.ListenerDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import serialization.DescriptorBuilder
import server.ApiServer
import java.io.File

/** The Flutter plugin's view factory (DispatchSupplier kind 4) and its kotlinx-serialization kinds. */
@RunWith(RobolectricTestRunner::class)
class DispatchSupplierTest {
    /**
     * The folder that holds the feed resource, so the server can serve files from the same
     * directory as stories.json.
     */
    private val folder = File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!
    private val server = ApiServer(folder).start().also { it.pointEndpointsHere() }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * Subtracting a set of keys from a Map drops those entries, so params("storyShareConfig")
     * gives the map without that entry; names that are not keys change nothing.
     */
    private fun params(vararg without: String): Map<String, Any?> = mapOf(
        "peltedorInit" to mapOf("peltedorId" to "stories", "peltedorIsTestMode" to true, "peltedorSegments" to listOf("a", "a", "b"), "peltedorLayoutDirection" to "rtl"),
        "storyGroupStyling" to mapOf("iconBorderColorSeen" to listOf("#FF0000", "#00FF00"), "iconHeight" to 80, "iconWidth" to 80.0, "groupSize" to "custom", "titleTextSize" to 14),
        "storyBarStyling" to mapOf("sections" to 2),
        "storyStyling" to mapOf("titleColor" to "#0000FF", "isCloseButtonVisible" to false),
        "storyShareConfig" to mapOf("peltedorShareUrl" to "https://share.example"),
        "storyProductConfig" to mapOf("isCartEnabled" to true, "ralriRel" to hashMapOf("shop" to arrayListOf(hashMapOf("productId" to "P1", "price" to 9.5, "title" to "Shoe")))),
        "peltedorBackgroundColor" to "#112233",
    ) - without.toSet()

    @Test
    fun creationParametersGiveAViewWithThatTokenAndConfig() {
        val view = PeltedorPlatformView(activity, params(), Jb.MethodChannelHandler()).view
        val config = view.peltedorInit.config

        assertEquals("stories", view.peltedorInit.peltedorId)
        assertTrue(config.isTestMode)
        // The segment list a, a, b becomes the set a, b, so duplicates collapse.
        assertEquals(setOf("a", "b"), config.labels)
        assertEquals(PeltedorLayoutDirection.RTL, config.layoutDirection)
        assertEquals(listOf(Color.RED, Color.GREEN), config.group.iconBorderColorSeen)
        assertEquals(80, config.group.iconHeight)
        // iconHeight given as the Int 80 is kept, but iconWidth given as the Double 80.0 comes out
        // null, so the number's runtime type matters.
        assertNull(config.group.iconWidth)
        assertEquals(StoryGroupSize.Custom, config.group.size)
        // A plain size of 14 is expected back as a pair with 0 in the first slot.
        assertEquals(0 to 14, config.group.titleTextSize)
        assertEquals(2, config.bar.section)
        // horizontalEdgePadding is absent from the map, so the default of 4 dp converted to pixels
        // is expected.
        assertEquals(PeltedorPlatformView.dpToPx(4), config.bar.horizontalEdgePadding)
        assertEquals(Color.BLUE, config.story.titleColor)
        assertEquals(false, config.story.isCloseButtonVisible)
        assertEquals("https://share.example", config.share.shareUrl)
        assertTrue(config.product.isCartEnabled)
        // The product map under ralriRel, keyed by shop, becomes the feed, and its hash maps are
        // decoded into items.
        assertEquals("Shoe", config.product.feed!!["shop"]!!.single().title)
        assertEquals(Color.parseColor("#112233"), (view.background as ColorDrawable).color)
        assertTrue(view.peltedorListener is PeltedorListenerAdapter && view.peltedorProductListener is ListenerDispatcher)
    }

    @Test
    fun aMissingMapLeavesTheViewWithoutInitOrListeners() {
        // Dropping a single map loses the whole init: the id is left empty, no listener is set and
        // no background is drawn.
        val view: PeltedorView = PeltedorPlatformView(activity, params("storyShareConfig"), Jb.MethodChannelHandler()).view

        assertEquals("", view.peltedorInit.peltedorId)
        assertNull(view.peltedorListener)
        assertNull(view.background)
    }

    @Test
    fun polymorphicAndUnitDescriptorsAreBuiltOnKotlinxSerialization() {
        // Kind 0 wraps a polymorphic serializer, and the descriptor checked is
        // kotlinx-serialization's open polymorphic shape, with a type element and a contextual
        // value element.
        val polymorphic = DispatchSupplier(PolymorphicSerializer(CharSequence::class), 0).invoke() as SerialDescriptor
        // Kind 3 with a DescriptorBuilder is expected to give the descriptor of kotlin.Unit, which
        // has the object kind.
        val unit = DispatchSupplier(DescriptorBuilder(), 3).invoke() as SerialDescriptor

        assertEquals("kotlinx.serialization.Polymorphic<CharSequence>", polymorphic.serialName)
        assertEquals(PolymorphicKind.OPEN, polymorphic.kind)
        assertEquals(listOf("type", "value"), List(polymorphic.elementsCount) { polymorphic.getElementName(it) })
        assertEquals(SerialKind.CONTEXTUAL, polymorphic.getElementDescriptor(1).kind)
        assertEquals("kotlin.Unit", unit.serialName)
        assertEquals(StructureKind.OBJECT, unit.kind)
    }
}
