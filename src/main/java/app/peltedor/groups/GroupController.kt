/*
 * Builds the Classic cell's view tree once, from the cover settings in instanceSetting, and fills
 * it per group in populateView. In construction, the property initialisers run before init, so
 * coverRadius, the icon and badgeViews already exist when init lays out the views. init stacks the
 * card holding the icon, the border ring, the pin holder and the badge holder in one frame, then
 * puts that frame over the title in a vertical column. populateView either blanks every part for a
 * null group or sets the title, its colour and the icon's address.
 */
package app.peltedor.groups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.cardview.widget.CardView
import app.peltedor.common.GroupBadgeViews
import app.peltedor.model.PinIcon
import app.peltedor.model.Position
import app.peltedor.ui.BorderRingView
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.StoryGroup
import com.bumptech.glide.Glide
import drawing.createRoundedBackground
import storybar.StoryGroupIconView
import kotlin.math.max

/**
 * The Classic group cell: the round icon inside its border ring, with its pin and badge, and the
 * title below. Its seen or unseen style is applied as its icon is loaded (GroupBadgeCallback
 * kind 0).
 */
internal class GroupController(context: Context, @JvmField val instanceSetting: InstanceSetting) : StoryGroupViewBase(context) {

    val settings = instanceSetting

    /**
     * Both border values feed coverRadius and the card's inset, so the card sits inside the ring's
     * gap and stroke.
     */
    val borderDistance = settings.coverSetting.borderSpace
    val borderThickness = settings.coverSetting.borderWidth

    /** The icon's corner radius inside the ring. */
    val coverRadius: Float = max(settings.coverSetting.borderRadius - (borderDistance + borderThickness * 0.5f), 0f)

    /**
     * The three cover views are made by CoverViewFactory kinds 0, 1 and 2. The casts here and in
     * init assume kind 0 is a CardView, kind 1 a BadgeView and kind 2 a BorderRingView.
     */
    private val avatarCard by lazy(CoverViewFactory(context, this, 0))
    private val badge by lazy(CoverViewFactory(context, this, 1))
    private val borderRing by lazy(CoverViewFactory(context, this, 2))
    /** The icon, rounded to the card's corners as it loads (PeltedorPropertyObserver case 2). */
    private val icon = StoryGroupIconView(context).apply { avatarCornerRadius = coverRadius.toInt() }
    private val pinIcon = AppCompatImageView(context)

    @JvmField
    val badgeViews = GroupBadgeViews(FrameLayout(context), AppCompatTextView(context))

    init {
        val cover = settings.coverSetting
        val iconFrame = FrameLayout(context)
        // The inset is the gap plus half the stroke, truncated. For example, a 4 px gap and a 6 px
        // stroke give 4 + 3 = 7, so an 80 px cover gets a 66 px card.
        val inset = (borderDistance + borderThickness / 2f).toInt()
        (avatarCard as CardView).addView(icon)
        iconFrame.addView(avatarCard as View, FrameLayout.LayoutParams(cover.width - 2 * inset, cover.height - 2 * inset, Gravity.CENTER))
        // FrameLayout draws later children on top, so this order puts the ring over the card, and
        // the pin and badge holders over both.
        iconFrame.addView(borderRing as View, FrameLayout.LayoutParams(cover.width, cover.height))

        // The pin is a star or the default glyph, tinted with pinColor. If the drawable is
        // missing, the tint is skipped and no image is set.
        pinIcon.setImageDrawable(ContextCompat.getDrawable(context, if (cover.pinIcon == PinIcon.Star) R.drawable.peltedor_ic_pin_star else R.drawable.peltedor_ic_pin)?.apply {
            DrawableCompat.setTint(this, cover.pinColor)
        })
        pinIcon.background = createRoundedBackground(cover.pinBackgroundColor, cover.pinRadius)
        val pinGravity = when (cover.pinPosition) {
            Position.TopLeft -> Gravity.TOP or Gravity.LEFT
            Position.TopCenter -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            Position.TopRight -> Gravity.TOP or Gravity.RIGHT
            Position.Left -> Gravity.CENTER_VERTICAL or Gravity.LEFT
            Position.Center -> Gravity.CENTER
            Position.Right -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
            Position.BottomLeft -> Gravity.BOTTOM or Gravity.LEFT
            Position.BottomCenter -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            Position.BottomRight -> Gravity.BOTTOM or Gravity.RIGHT
        }
        badgeViews.pinContainer.addView(pinIcon, FrameLayout.LayoutParams(cover.pinSize, cover.pinSize, pinGravity))
        // The pin holder starts hidden and takes no space until something makes it visible.
        badgeViews.pinContainer.visibility = View.GONE
        iconFrame.addView(badgeViews.pinContainer, FrameLayout.LayoutParams(cover.width, cover.height))
        val badgeHolder = FrameLayout(context)
        badgeHolder.addView(badge as View, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        iconFrame.addView(badgeHolder, FrameLayout.LayoutParams(cover.width, cover.height))

        badgeViews.titleView.apply {
            typeface = cover.text.font
            gravity = cover.text.alignment
            setTextSize(TypedValue.COMPLEX_UNIT_PX, cover.text.size)
            minLines = cover.text.minLineCount
            maxLines = cover.text.maxLineCount
            visibility = if (cover.text.isVisible) View.VISIBLE else View.GONE
        }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(iconFrame, LinearLayout.LayoutParams(cover.width, cover.height).apply { gravity = Gravity.CENTER_HORIZONTAL })
        column.addView(badgeViews.titleView, LinearLayout.LayoutParams(cover.width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = cover.titleTopMargin
        })
        addView(column)
    }

    /** The title's colour: seen from the settings, unseen from the group's style or the settings. */
    fun textColorOf(storyGroup: StoryGroup?): Int =
        if (storyGroup?.seen == true) {
            // The seen colour is used only when seen is exactly true. A null group, or a seen
            // value that is false or null, takes the unseen branch.
            settings.coverSetting.textSeenColor
        } else {
            // The group's own unseen colour overrides the settings' colour when the group has one.
            storyGroup?.style?.textUnseenColor ?: settings.coverSetting.textUnseenColor
        }

    override fun populateView(storyGroup: StoryGroup?) {
        val ring = borderRing as BorderRingView
        ring.setTheme(settings.coverSetting.borderAnimation)
        // This cancels any earlier load into the icon, so a reused cell does not show the previous
        // group's image.
        Glide.with(context.applicationContext).clear(icon.iconImageView)
        // For a null group, the pin is made INVISIBLE rather than GONE, so the cell keeps its
        // layout. The method returns before the icon is given an address.
        if (storyGroup == null) {
            badgeViews.titleView.text = ""
            ring.setBorderColor(listOf(Color.TRANSPARENT, Color.TRANSPARENT))
            badgeViews.pinContainer.visibility = View.INVISIBLE
            (badge as BadgeView).reset()
            return
        }
        badgeViews.titleView.text = storyGroup.name
        badgeViews.titleView.setTextColor(textColorOf(storyGroup))
        icon.peltedorGroupItem = peltedorGroupItem
        // The full icon address is preferred, with the thumbnail address as the fallback.
        icon.iconUrl = storyGroup.iconUrl ?: storyGroup.iconThumbnailUrl
        // The icon's load (case 2) takes no listener, so the style applies as it is asked for
        GroupBadgeCallback(this, storyGroup, 0).onResourceReady(ColorDrawable(), true)
    }

    /**
     * These overrides do nothing; handleEvent always reports false.
     */
    override fun handleEvent(storyEvent: com.google.android.exoplayer2.ExoPlayer): Boolean = false

    override fun bindItem(storyItemPayload: com.google.android.exoplayer2.video.VideoSize) {}

    override fun onDestroy() {}

    override fun onRefresh() {}

    /**
     * The safe call skips the pause when the ring has no animation controller.
     */
    override fun onHide() {
        (borderRing as BorderRingView).animationController?.pause()
    }

    /**
     * These accessors expose the private ring and badge with the same casts that init relies on.
     */
    companion object {
        @JvmStatic
        fun borderRingOf(controller: GroupController): BorderRingView = controller.borderRing as BorderRingView

        @JvmStatic
        fun badgeOf(controller: GroupController): BadgeView = controller.badge as BadgeView
    }
}
