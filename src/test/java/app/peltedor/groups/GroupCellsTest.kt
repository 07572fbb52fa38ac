/*
 * Drives the bar's group cells with groups decoded from the test feed and a styling built from a
 * small JSON snippet. It then checks titles, text colours, ring colours, badges, clicks,
 * countdowns, video handling and child views. setting runs the JSON through
 * InstanceSettingsFactory at the shared scale, and adding an energized block switches the ring
 * style to Energized. Cells are populated first and then restyled, through the icon-load callback
 * or updateGroupStyle. all and find walk a cell's view tree so tests can reach children by type.
 */
package app.peltedor.groups

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.peltedor.model.FunctionRouter
import app.peltedor.model.GroupSettings
import app.peltedor.model.PeltedorData
import app.peltedor.model.StoryGroupItem
import app.peltedor.ui.BorderRingView
import com.appsamurai.peltedor.StoryGroupBadgeStyle
import com.appsamurai.peltedor.config.PeltedorConfig
import com.google.android.exoplayer2.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.peltedor.localization.Strings
import peltedor.core.StoryGroupEvents
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import peltedor.routing.RouteResolver

/**
 * The bar's Classic and Energized cells showing a group, and restyled when its icon has loaded.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCellsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val json = RouteResolver.resolve(FunctionRouter.ALPHA)
    /**
     * A 300 by 100 area with a factor of 2; with these parameters the settings' pixel values come
     * out doubled, as InstanceSettingsFactoryTest checks.
     */
    private val scale = ViewParams(FloatSize(300f, 100f), 2f)

    private fun groups(): List<StoryGroupItem> {
        val text = javaClass.getResource("/feed/stories.json")!!.readText()
        // The tests destructure the feed's first two groups and expect the second one's title to
        // be Second, so they depend on the feed's order.
        return (json.decodeFromString(PeltedorData.serializer, text) as PeltedorData).storyGroups
    }

    private fun setting(energized: Boolean): InstanceSetting {
        // The seen border has one colour and the unseen border two, so the number of ring colours
        // differs between the states; the energized block is added only when asked for.
        val style = """{"sg_border_seen": ["#111111"], "sg_border_unseen": ["#222222", "#333333"], "sg_text_seen": "#444444",
            "sg_text_unseen": "#555555" ${if (energized) ", \"energized\": {\"t_w\": 50, \"t_h\": 70}" else ""}}"""
        val settings = json.decodeFromString(GroupSettings.serializer, style) as GroupSettings
        return InstanceSettingsFactory(PeltedorConfig.Builder().build(), settings, scale).createInstanceSetting()
    }

    /**
     * A depth-first list of the view and all of its descendants, with the view itself first.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    @Test
    fun anEnergizedCellShowsItsGroupAndItsUnseenOrSeenStyle() {
        val (pinnedWithBadge, plain) = groups()
        val cell = StoryGroupItemView(context, setting(energized = true))
        assertEquals(RingStyle.Energized, cell.settings.type)
        cell.peltedorGroupItem = plain

        // The load callback is called directly with an empty drawable after populateView, which
        // puts the cell in the state it reaches once its icon has loaded.
        cell.populateView(plain.toStoryGroup())
        GroupBadgeCallback(cell, plain.toStoryGroup(), 1).onResourceReady(ColorDrawable(), true)

        val title = cell.findViewById<AppCompatTextView>(0x7f0a04bb)!!
        assertEquals("Second", title.text)
        assertEquals(0xFF555555.toInt(), title.currentTextColor)
        val ring = cell.find<BorderRingView>().single()
        // The unseen colours 222222 and 333333 come out as 333333, 222222, 333333: the list
        // reversed, with its first entry repeated to close the ring. The single seen colour below
        // likewise gives two entries.
        assertEquals(listOf(0xFF333333, 0xFF222222, 0xFF333333).map { it.toInt() }, ring.borderColors.toList())
        assertEquals(View.GONE, cell.findViewById<View>(0x7f0a04a7)!!.visibility)

        // Marking the item seen and restyling switches the title to the seen colour and the ring
        // to the single seen colour.
        plain.seen = true
        cell.updateGroupStyle(plain.toStoryGroup())
        assertEquals(0xFF444444.toInt(), title.currentTextColor)
        assertEquals(listOf(0xFF111111, 0xFF111111).map { it.toInt() }, ring.borderColors.toList())

        cell.peltedorGroupItem = pinnedWithBadge
        cell.updateGroupStyle(pinnedWithBadge.toStoryGroup())
        // The pinned group's ring uses none of this styling's colours, yet it follows the same
        // reversed-and-closed pattern.
        assertEquals(listOf(0xFF00FF00, 0xFFFF0000, 0xFF00FF00).map { it.toInt() }, ring.borderColors.toList())
        assertEquals(View.GONE, cell.findViewById<View>(0x7f0a04a7)!!.visibility)
        // The badge text NEW is not in the styling, so it comes from the group data.
        assertEquals("NEW", cell.find<BadgeView>().single().find<TextView>().single().text)
    }

    @Test
    fun aClassicCellShowsItsTitlePinAndBadge() {
        // The feed's second group, forced to pinned so that the pin container shows.
        val group = groups()[1].toStoryGroup().copy(pinned = true)
        val cell = GroupController(context, setting(energized = false))

        cell.populateView(group)
        GroupBadgeCallback(cell, group, 0).onResourceReady(ColorDrawable(), true)

        assertEquals("Second", cell.badgeViews.titleView.text)
        assertEquals(0xFF555555.toInt(), cell.badgeViews.titleView.currentTextColor)
        assertEquals(View.VISIBLE, cell.badgeViews.pinContainer.visibility)
        // Two unseen colours give three ring entries, the same as in the energized cell.
        assertEquals(3, GroupController.borderRingOf(cell).borderColors.size)
        val badge = GroupController.badgeOf(cell)
        badge.bind(StoryGroupBadgeStyle("HOT", null, null, null, null))
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("HOT", BadgeView.textOf(badge).text)

        // Populating with null clears the title and hides the badge as INVISIBLE rather than GONE,
        // so the badge keeps its layout space.
        cell.populateView(null)
        assertEquals("", cell.badgeViews.titleView.text)
        assertEquals(View.INVISIBLE, badge.visibility)
    }

    @Test
    fun aCellClickReportsItsBarIndexEveryTimeAndRefreshesOnlyTheFirstTime() {
        val (first, second) = groups()
        val cell = GroupController(context, setting(energized = false)).apply { peltedorGroupItem = second }
        val selected = mutableListOf<Pair<String, Int>>()
        var refreshes = 0
        // The second lambda records the group id and bar index of each selection; the trailing
        // lambda counts refreshes.
        val config = GroupListConfig(StoryGroupEvents(context), { group, index -> selected += group.groupId to index }) { refreshes++ }
        val listener = GroupClickListener(cell, GroupListAdapter(GroupBinder(Strings(context), cell), listOf(first, second)), config)

        listener.onClick(cell)
        listener.onClick(cell)
        // A second listener shares the same config and cell, but its adapter's list lacks the
        // clicked group.
        GroupClickListener(cell, GroupListAdapter(GroupBinder(Strings(context), cell), listOf(first)), config).onClick(cell)

        // Index 1 is the second group's position in the two-item list, and -1 is reported when the
        // adapter's list does not contain the group. The refresh runs once across all three
        // clicks.
        assertEquals(listOf(second.groupId to 1, second.groupId to 1, second.groupId to -1), selected)
        assertEquals(1, refreshes)
    }

    @Test
    fun aBadgeWithAnEndTimeCountsDown() {
        val badge = BadgeView(context, setting(energized = false))
        android.widget.FrameLayout(context).addView(badge, android.widget.FrameLayout.LayoutParams(-2, -2))
        // The end time, in epoch seconds, is 3605 seconds ahead, that is one hour and five
        // seconds.
        val end = System.currentTimeMillis() / 1000 + 3_605

        badge.bind(StoryGroupBadgeStyle(null, null, null, null, null, end, "Ends in {countdown}"))

        val text = BadgeView.textOf(badge).text.toString()
        // The countdown placeholder is replaced with hours:minutes:seconds; 1:00:04 is accepted as
        // well as 1:00:05 because a second may pass, or be truncated by the division, before the
        // text is read.
        assertTrue(text, text.matches(Regex("Ends in 1:00:0[45]")))
        // After onFinish, the text still shows a countdown just over an hour.
        CountdownTicker(badge, 1000).onFinish()
        assertTrue(BadgeView.textOf(badge).text.startsWith("Ends in 1:00:0"))
        // reset hides the badge as INVISIBLE.
        badge.reset()
        assertEquals(View.INVISIBLE, badge.visibility)
    }

    @Test
    fun aCellPlaysItsGroupVideoOrPulsesItsThumbnail() {
        // The second feed group has a video and the first does not, so the two are reordered.
        val (withVideo, withoutVideo) = groups().let { listOf(it[1], it[0]) }
        val cell = StoryGroupItemView(context, setting(energized = true))
        val player = ExoPlayer.Builder(context).build()

        cell.peltedorGroupItem = withoutVideo
        // handleEvent reports whether the cell took the player; it returns false for a group
        // without a video.
        assertFalse(cell.handleEvent(player))
        cell.peltedorGroupItem = withVideo
        assertTrue(cell.handleEvent(player))
        // A cell that takes the player mutes it.
        assertEquals(0f, player.volume)
        // onReset brings the cover title holder back fully visible and opaque.
        cell.onReset()
        val outline = cell.storyGroupViewBinding.stCoverTitleHolder
        assertEquals(listOf(View.VISIBLE, 1f), listOf(outline.visibility, outline.alpha))
        player.release()

        // The listener's effect depends on the number passed: with 0, the end of the animation
        // hides the title holder, and with 1, its start shows it.
        CoverTitleAnimationListener(cell, 0).onAnimationEnd(android.animation.ValueAnimator())
        assertEquals(View.GONE, cell.storyGroupViewBinding.stCoverTitleHolder.visibility)
        CoverTitleAnimationListener(cell, 1).onAnimationStart(android.animation.ValueAnimator())
        assertEquals(View.VISIBLE, cell.storyGroupViewBinding.stCoverTitleHolder.visibility)
    }

    @Test
    fun theEnergizedCellsChildViewFactoryBuildsEachPart() {
        val setting = setting(energized = true)
        val cell = StoryGroupItemView(context, setting)

        // Kinds 0 to 4 build the avatar card, the content view, the border ring, the thumbnail
        // card and the shade.
        val avatar = ViewFactory(context, cell, 0)() as app.peltedor.ui.AvatarCardView
        val ring = ViewFactory(context, cell, 2)() as BorderRingView
        val thumbnail = ViewFactory(context, cell, 3)() as app.peltedor.ui.AvatarCardView
        val shade = ViewFactory(context, cell, 4)() as View

        assertEquals(cell.cornerRadius, avatar.radius)
        // The ring takes its spacing, thickness and radius from the base cover settings.
        assertEquals(listOf(setting.baseCover.borderSpace, setting.baseCover.borderWidth, setting.baseCover.borderRadius),
            listOf(ring.borderDistance, ring.borderThickness, ring.borderRadius))
        assertEquals(setting.energized.thumbnailRadius.toFloat(), thumbnail.radius)
        // The shade is a plain view drawn at 40 percent opacity.
        assertEquals(0.4f, shade.alpha)
        assertTrue(ViewFactory(context, cell, 1)() is StoryGroupContentView)
    }
}
