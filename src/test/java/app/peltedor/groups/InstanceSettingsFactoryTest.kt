/*
 * Decodes a full set of feed group settings written with short keys, runs it through
 * InstanceSettingsFactory with and without a scale, and compares the bar, base cover and energized
 * settings it produces. With a ViewParams scale, the feed's pixel values come out doubled and the
 * host config's styling is ignored. With a null scale, the host config and the library defaults
 * apply and the ring style is None. settings takes a border radius and extra JSON, so each test
 * can change the cover's shape or add an energized or badge block.
 */
package app.peltedor.groups

import android.graphics.Color
import android.graphics.Typeface
import app.peltedor.model.FunctionRouter
import app.peltedor.model.GroupSettings
import app.peltedor.model.PinIcon
import app.peltedor.model.Position
import app.peltedor.model.VerticalPosition
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.StoryGroupSize
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peltedor.routing.RouteResolver
import util.dpToPx

/**
 * The bar's styling pipeline: host config, the feed's group settings and the view's scale into
 * one InstanceSetting.
 */
@RunWith(RobolectricTestRunner::class)
class InstanceSettingsFactoryTest {
    private val json = RouteResolver.resolve(FunctionRouter.ALPHA)
    private val scale = ViewParams(FloatSize(300f, 100f), 2f)
    /**
     * Host styling with a monospace title font and a red icon background, used to see whether the
     * host's values or the feed's values win.
     */
    private val groupStyling = PeltedorStoryGroupStyling.Builder().setTitleTypeface(Typeface.MONOSPACE).setIconBackgroundColor(Color.RED).build()

    private fun settings(radius: Int = 10, extra: String = "") = json.decodeFromString(GroupSettings.serializer, """{
        "b_o": "vertical", "b_s": 2, "b_sg_h_space": 4, "b_sg_v_space": 5, "b_bg": "#112233",
        "b_m_t": 1, "b_m_b": 2, "b_m_s": 3, "b_m_e": 4, "sg_c_w": 40, "sg_c_h": 30, "sg_b_r": $radius,
        "sg_b_t": 1, "sg_b_s": 2, "sg_border_seen": ["#111111"], "sg_border_unseen": ["#222222", "#333333"],
        "sg_text_seen": "#444444", "sg_text_unseen": "#555555", "pin_i": "pin", "pin_i_c": "#666666",
        "pin_s": 10, "pin_r": 8, "pin_p": "top_left", "animation": true $extra}""") as GroupSettings

    @Test
    fun theFeedsSettingsScaledGiveTheClassicCell() {
        val badge = """, "sg_c_bg": "#777777", "d_w": 3.25, "badge_t_s": 2.75, "badge_p": "top_right", "sg_t_space": 6.5"""
        val config = PeltedorConfig.Builder().setStoryGroupStyling(groupStyling).build()
        val setting = InstanceSettingsFactory(config, settings(extra = badge), scale).createInstanceSetting()

        assertEquals(RingStyle.Classic, setting.type)
        // Bar values are doubled: spacings 4 and 5 become 8 and 10, margins 1 to 4 become 2, 4, 6
        // and 8, and the background is parsed into an opaque colour int.
        assertEquals(BarSetting(StoryGroupListOrientation.Vertical, 2, 8, 10, 0xFF112233.toInt(), 2, 4, 6, 8), setting.bar)
        val cover = setting.baseCover
        assertEquals(StoryGroupSize.Custom, cover.size)
        // The 40 by 30 cover with radius 10 doubles to 80 by 60 with radius 20.
        assertEquals(listOf(80, 60, 20), listOf(cover.width, cover.height, cover.borderRadius))
        assertEquals(listOf(2, 5), listOf(cover.borderWidth, cover.borderSpace))
        assertEquals(listOf(0xFF444444.toInt(), 0xFF555555.toInt()), listOf(cover.textSeenColor, cover.textUnseenColor))
        assertEquals(listOf(0xFF111111.toInt()), cover.borderSeenColors)
        // The animation flag is true, yet the rotation is off for this non-square 80 by 60 cover.
        assertEquals(StoryGroupAnimation.Disabled, cover.borderAnimation)
        assertEquals(PinIcon.Pin, cover.pinIcon)
        assertEquals(0xFF666666.toInt(), cover.pinColor)
        assertEquals(Position.TopLeft, cover.pinPosition)
        // Pin size 10 doubles to 20, while the pin radius of 8 is expected as 10 rather than 16.
        assertEquals(20, cover.pinSize)
        assertEquals(10, cover.pinRadius)
        // The feed's colour and badge values, scaled (the text size untruncated); the host's are ignored.
        assertEquals(listOf(0xFF777777.toInt(), 6), listOf(cover.backgroundColor, cover.titleTopMargin))
        // The badge font stays the default even though the host config set monospace.
        assertEquals(Typeface.DEFAULT, cover.badgeFont)
        assertEquals(listOf(6.5f, 5f), listOf(cover.badgeTextSize, cover.badgeOffset.y))
        assertEquals(Position.TopRight, cover.badgePosition)
    }

    @Test
    fun energizedSettingsGiveTheEnergizedCellWithItsThumbnail() {
        val energized = """, "energized": {"t_w": 50, "t_h": 70, "t_r": 5, "sg_c_t_p": "top", "sg_c_visible": false}"""
        val setting = InstanceSettingsFactory(PeltedorConfig.Builder().build(), settings(40, energized), scale).createInstanceSetting()

        assertEquals(RingStyle.Energized, setting.type)
        // 40 scaled is 80, capped at half the 80x60 cover's shorter side.
        assertEquals(30, setting.baseCover.borderRadius)
        // The thumbnail's 50 by 70 size and radius 5 double to 100, 140 and 10; the top position
        // and the hidden flag come from the energized block.
        assertEquals(EnergizedSetting(100, 140, 10, VerticalPosition.Top, false, 4), setting.energized)
        assertEquals(StoryGroupAnimation.Disabled, setting.baseCover.borderAnimation)
        // With height 40 the cover is 80 by 80, and radius 20 becomes 40, half its side; with that
        // round shape the rotation animation is expected.
        val round = InstanceSettingsFactory(PeltedorConfig.Builder().build(), settings(20, """, "sg_c_h": 40"""), scale)
        assertEquals(StoryGroupAnimation.BorderRotation, round.createInstanceSetting().baseCover.borderAnimation)
    }

    @Test
    fun withoutAScaleTheHostsConfigAndDefaultsApply() {
        val config = PeltedorConfig.Builder()
            .setBarStyling(PeltedorBarStyling.Builder().setHorizontalEdgePadding(7).setSection(3).build())
            .setStoryGroupStyling(groupStyling)
            .build()

        // With no scale, the host config and the defaults drive every value checked below.
        val setting = InstanceSettingsFactory(config, settings(), null).createInstanceSetting()

        // Without a scale the ring style is None and no view parameters are kept.
        assertEquals(RingStyle.None, setting.type)
        assertEquals(null, setting.view)
        val bar = setting.bar
        assertEquals(StoryGroupListOrientation.Horizontal, bar.orientation)
        assertEquals(3, bar.sections)
        // Item padding defaults to 10 dp and the vertical margins to 0, while the host's edge
        // padding of 7 fills both start and end.
        assertEquals(listOf(dpToPx(10f), 0, 0, 7, 7), listOf(bar.horizontalItemPadding, bar.marginTop, bar.marginBottom, bar.marginStart, bar.marginEnd))
        val cover = setting.baseCover
        assertEquals(StoryGroupSize.Large, cover.size)
        // The Large default cover is 80 dp square with a 40 dp radius, half its side.
        assertEquals(listOf(dpToPx(80f), dpToPx(80f), dpToPx(40f)), listOf(cover.width, cover.height, cover.borderRadius))
        assertEquals(StoryGroupDefaults.gradientColors, cover.borderUnseenColors)
        assertEquals(Color.BLACK, cover.textSeenColor)
        // Here the host's red background and monospace font are used, unlike in the scaled case.
        assertEquals(listOf(Color.RED, Typeface.MONOSPACE, dpToPx(12f).toFloat(), dpToPx(6f).toFloat(), Position.BottomCenter),
            listOf(cover.backgroundColor, cover.badgeFont, cover.badgeTextSize, cover.badgeOffset.y, cover.badgePosition))
        // Given a config and no view scale, this supplier is expected to return -1.
        assertEquals(-1, (GroupAlignmentSupplier(StoryGroupCoverSettings(config, null, null), null, 1).invoke()))
    }
}
