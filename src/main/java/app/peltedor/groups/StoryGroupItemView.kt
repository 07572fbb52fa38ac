/*
 * Builds one story-group cover cell. It inflates a layout, checks that each required child exists,
 * and in init assembles a thumbnail card (image, video, gradient), a ringed icon, a pin and a
 * badge into it, all sized from settings. populateView clears earlier Glide targets and
 * animations, then loads the thumbnail and, when the cover is visible, the icon; with the cover
 * hidden it applies seen/unseen styling directly through updateGroupStyle. handleEvent fades the
 * icon outline and either plays the thumbnail video or pulses the thumbnail image, and the two
 * animators are kept in fields so the stop methods can end them. Icon and thumbnail paths come
 * from peltedorGroupItem, its story at index pinnedCount, and an optional thematic icon label.
 */
package app.peltedor.groups

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.text.LineBreaker
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.peltedor.databinding.StoryGroupItemBinding
import com.appsamurai.peltedor.R
import drawing.createRoundedBackground
import com.google.android.exoplayer2.ExoPlayer as StoryEvent
import app.peltedor.layout.ViewLookup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.peltedor.model.FocalData
import app.peltedor.model.PinIcon
import app.peltedor.model.Position
import app.peltedor.model.PeltedorItem
import app.peltedor.model.VerticalPosition
import com.google.android.exoplayer2.video.VideoSize as StoryItemPayload
import app.peltedor.ui.AvatarCardView
import app.peltedor.ui.BorderRingView
import app.peltedor.ui.FocalEffectGlideTransformation
import com.appsamurai.peltedor.StoryGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.max
import kotlin.properties.Delegates

internal class StoryGroupItemView(
    context: Context,
    val settings: InstanceSetting
) : StoryGroupViewBase(context) {

    /**
     * The layout is inflated with a null parent and attachToRoot false, so it joins this view only
     * through the addView call at the end of init.
     */
    private val binding: StoryGroupItemBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.peltedor_group_energized_item, null, false)

        // every child is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewLookup.findChildViewById<T>(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Each lookup throws before StoryGroupItemBinding is built, so construction fails as soon
        // as any one of these seven children is absent.
        val storyGroupBadgeContainer = requireChild<FrameLayout>(R.id.st_badge_container)
        val storyGroupTextContainer = requireChild<RelativeLayout>(R.id.st_text_container)
        val storyGroupIconOutline = requireChild<LinearLayout>(R.id.st_icon_outline)
        val storyGroupIcon = requireChild<FrameLayout>(R.id.st_icon)
        val storyGroupPinnedIconWrapper = requireChild<FrameLayout>(R.id.st_pinned_icon_wrapper)
        val storyGroupTitle = requireChild<AppCompatTextView>(R.id.st_title)
        val storyGroupThumbnailContainer = requireChild<FrameLayout>(R.id.st_thumbnail_container)
        // The root is cast to FrameLayout; a layout whose root is another view type fails here
        // with a ClassCastException.
        StoryGroupItemBinding(
            view as FrameLayout,
            storyGroupBadgeContainer,
            storyGroupTextContainer,
            storyGroupIconOutline,
            storyGroupIcon,
            storyGroupPinnedIconWrapper,
            storyGroupTitle,
            storyGroupThumbnailContainer
        )
    }

    /**
     * Every lazy view declared in this class is first touched in init, so each one is still
     * created during construction; the lazy wrapper only defers creation until after the field
     * initialisers.
     */
    private val thumbnailCardView by lazy {
        AvatarCardView(context, this).apply {
            shouldPauseOnImagePress = false
        }
    }

    private val thumbnailIcon by lazy {
        AppCompatImageView(context)
    }

    private val thumbnailVideoView by lazy {
        VideoPlayerView(context)
    }

    private val thumbnailGradientView by lazy {
        FrameLayout(context).apply {
            background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                // The gradient starts from its opaque end at the edge named by coverPosition. Top
                // starts at the top, while Center and Bottom both start at the bottom, which
                // matches the gravity chosen for this view in init.
                orientation =
                    if (settings.energized.coverPosition == VerticalPosition.Top) {
                        GradientDrawable.Orientation.TOP_BOTTOM
                    } else {
                        GradientDrawable.Orientation.BOTTOM_TOP
                    }
                colors = intArrayOf(Color.parseColor("#66000000"), Color.TRANSPARENT)
            }
        }
    }

    internal val innerPadding = settings.baseCover.borderSpace
    internal val borderSize = settings.baseCover.borderWidth
    /**
     * The ring's stroke is centred inside the inset, so the icon radius is the border radius minus
     * the space to the ring's middle. For example, borderRadius 20, borderSpace 4 and borderWidth
     * 6 give 20 - (4 + 3) = 13. A negative result clamps to 0, which makes populateView skip
     * RoundedCorners. toInt truncates, so 12.5 becomes 12.
     */
    private val avatarCornerRadius = max(
        settings.baseCover.borderRadius - (innerPadding + borderSize * 0.5f),
        0f
    ).toInt()

    private val avatarCardView by lazy {
        AvatarCardView(context, this).apply {
            // This card uses a fixed radius whatever avatarCornerRadius is; the computed radius
            // affects only the Glide transformation of the icon bitmap.
            radius = 400f
            shouldPauseOnImagePress = false
        }
    }

    private val peltedorIcon by lazy { AppCompatImageView(context) }

    private val groupIconWrapper by lazy { FrameLayout(context) }
    private val peltedorIconBorder by lazy { BorderRingView(context) }

    private val pinIcon by lazy { AppCompatImageView(context) }

    private val badgeView by lazy { BadgeView(context, settings) }

    /**
     * Delegates.observable runs this callback after every assignment, even one that repeats the
     * same label, so each set reloads peltedorIcon.
     */
    private var thematicIconLabel: String? by Delegates.observable(
        settings.baseCover.thematicIconLabel
    ) { _, _, _ ->
        val iconPath: String? = peltedorGroupItem?.let { group ->
            val iconImageUrl = group.iconImageUrl ?: group.iconThumbnailUrl

            // The resolution order matches getIconPath. It tries the thematic icon for the current
            // label, then iconImageUrl, then iconThumbnailUrl. A null label or a label that is
            // missing from the map falls back the same way.
            group.thematicIcons?.let {
                thematicIconLabel?.let { label ->
                    it[label]
                } ?: iconImageUrl // Default to iconImageUrl if no specific icon is found
            } ?: iconImageUrl // Default to iconImageUrl if thematicIcons is null
        }
        // When no path resolves, no request is made and peltedorIcon keeps whatever it showed
        // before.
        if (iconPath != null) {
            // This request applies no RequestOptions, so an icon loaded here shows without the
            // focal and rounded-corner transformations that populateView uses.
            Glide
                .with(context)
                .load(iconPath)
                .into(peltedorIcon)
        }
    }
    /**
     * alphaAnimator holds the outline fade so that stopFadeAnimation can end it. pulseAnimator
     * holds the infinitely repeating thumbnail pulse, which never finishes on its own and so must
     * be ended explicitly.
     */
    private var alphaAnimator: ObjectAnimator? = null
    private var pulseAnimator: ValueAnimator? = null

    init {
        with(binding) {
            // Children are stacked in add order: image, then video, then gradient. Later children
            // draw above earlier ones, so the gradient covers both the video and the image.
            thumbnailCardView.addView(
                thumbnailIcon,
                FrameLayout.LayoutParams(
                    settings.energized.thumbnailWidth,
                    settings.energized.thumbnailHeight
                )
            )
            thumbnailCardView.addView(
                thumbnailVideoView,
                FrameLayout.LayoutParams(
                    settings.energized.thumbnailWidth,
                    settings.energized.thumbnailHeight
                )
            )
            thumbnailCardView.addView(
                thumbnailGradientView,
                FrameLayout.LayoutParams(
                    settings.energized.thumbnailWidth,
                    (settings.energized.thumbnailHeight * 0.33f).toInt()
                ).apply {
                    gravity = if (settings.energized.coverPosition == VerticalPosition.Top) {
                        Gravity.TOP
                    } else {
                        Gravity.BOTTOM
                    }
                }
            )
            storyGroupThumbnailContainer.addView(
                thumbnailCardView,
                FrameLayout.LayoutParams(
                    settings.energized.thumbnailWidth,
                    settings.energized.thumbnailHeight
                )
            )

            storyGroupIconOutline.layoutParams =
                (storyGroupIconOutline.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    // The outline sits at the top, middle or bottom of the thumbnail according to
                    // coverPosition, and contentInset is applied as both the top and bottom
                    // margins.
                    gravity = when (settings.energized.coverPosition) {
                        VerticalPosition.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        VerticalPosition.Center -> Gravity.CENTER
                        VerticalPosition.Bottom -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                    width = settings.baseCover.width
                    topMargin = settings.energized.contentInset
                    bottomMargin = settings.energized.contentInset
                }

            storyGroupTitle.apply {
                isVisible = settings.baseCover.text.isVisible
                typeface = settings.baseCover.text.font
                gravity = settings.baseCover.text.alignment
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.baseCover.text.size)
                lineHeight = settings.baseCover.text.lineHeight.toInt()
                setTextColor(
                    getTextColor(peltedorGroupItem?.toStoryGroup())
                )
                // setLines sets both the minimum and the maximum line count, so the minLines and
                // maxLines assignments below overwrite it, and those two settings decide the final
                // range.
                setLines(settings.baseCover.text.lineCount)
                includeFontPadding = false
                minLines = settings.baseCover.text.minLineCount
                maxLines = settings.baseCover.text.maxLineCount
                breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE

                // The top margin is applied only when the title's existing params are
                // LinearLayout.LayoutParams.
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = settings.baseCover.titleTopMargin
                }
            }

            avatarCardView.addView(peltedorIcon)
            val iconMaxWidth = settings.baseCover.width
            val iconMaxHeight = settings.baseCover.height
            val (horizontalInset, verticalInset) = run {
                // The icon card is shrunk on each side by the inset to the ring's centre. For
                // example, width 80, borderSpace 4 and borderWidth 6 give an inset of 7, so the
                // card is 80 - 14 = 66 wide while the ring keeps the full 80.
                val inset = innerPadding + borderSize / 2f
                inset to inset
            }
            groupIconWrapper.addView(
                avatarCardView,
                FrameLayout.LayoutParams(
                    (iconMaxWidth - 2 * horizontalInset).toInt(),
                    (iconMaxHeight - 2 * verticalInset).toInt()
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
            // The ring is added after the card so it draws on top of it; both children are centred
            // in the wrapper.
            groupIconWrapper.addView(
                peltedorIconBorder,
                FrameLayout.LayoutParams(iconMaxWidth, iconMaxHeight).apply {
                    gravity = Gravity.CENTER
                }
            )
            peltedorIconBorder.setAvatarBackgroundColor(Color.TRANSPARENT)
            // Clearing storyGroupIcon first leaves groupIconWrapper as its only child, placed at
            // index 0.
            storyGroupIcon.removeAllViews()
            storyGroupIcon.addView(groupIconWrapper, 0, ViewGroup.LayoutParams(iconMaxWidth, iconMaxHeight))

            // The pin starts hidden. updateGroupStyle shows it only for a pinned group that has no
            // badge, and populateView makes it INVISIBLE when the group is null.
            storyGroupPinnedIconWrapper.visibility = View.GONE
            val pinResId = when (settings.baseCover.pinIcon) {
                PinIcon.Star -> R.drawable.peltedor_ic_pin_star
                PinIcon.Pin -> R.drawable.peltedor_ic_pin
            }
            val drawable = ContextCompat.getDrawable(context, pinResId)?.apply {
                DrawableCompat.setTint(this, settings.baseCover.pinColor)
            }
            pinIcon.setImageDrawable(drawable)
            pinIcon.background = this@StoryGroupItemView.createRoundedBackground(
                settings.baseCover.pinBackgroundColor,
                settings.baseCover.pinRadius
            )

            // The pin image is inset by 15% of its size on every side; a pinSize of 40 gives 6 px
            // of padding.
            val padding = (settings.baseCover.pinSize * 0.15f).toInt()
            pinIcon.setPadding(padding, padding, padding, padding)

            // reset layout params from the xml config
            storyGroupPinnedIconWrapper.removeAllViews()
            storyGroupPinnedIconWrapper.addView(
                pinIcon,
                FrameLayout.LayoutParams(settings.baseCover.pinSize, settings.baseCover.pinSize).apply {
                    // All margins are zeroed first, so only the margins for the chosen sides below
                    // end up non-zero.
                    setMargins(0, 0, 0, 0)

                    // The vertical gravity is chosen first, and the horizontal gravity is then
                    // OR'd into it below. For example, TopRight gives TOP | RIGHT with topMargin =
                    // offset.y and rightMargin = offset.x, while Center gives CENTER_VERTICAL |
                    // CENTER_HORIZONTAL with no offsets.
                    when (settings.baseCover.pinPosition) {
                        Position.TopLeft, Position.TopCenter, Position.TopRight -> {
                            gravity = Gravity.TOP
                            topMargin = settings.baseCover.pinOffset.y.toInt()
                        }
                        Position.Left, Position.Center, Position.Right -> {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        Position.BottomLeft, Position.BottomCenter, Position.BottomRight -> {
                            gravity = Gravity.BOTTOM
                            bottomMargin = settings.baseCover.pinOffset.y.toInt()
                        }
                    }

                    when (settings.baseCover.pinPosition) {
                        Position.TopLeft, Position.Left, Position.BottomLeft -> {
                            gravity = gravity or Gravity.LEFT
                            leftMargin = settings.baseCover.pinOffset.x.toInt()
                        }
                        Position.TopCenter, Position.Center, Position.BottomCenter -> {
                            gravity = gravity or Gravity.CENTER_HORIZONTAL
                        }
                        Position.TopRight, Position.Right, Position.BottomRight -> {
                            gravity = gravity or Gravity.RIGHT
                            rightMargin = settings.baseCover.pinOffset.x.toInt()
                        }
                    }
                }
            )

            storyGroupBadgeContainer.addView(
                badgeView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            )
        }
        // The inflated root takes the thumbnail dimensions, not the icon dimensions.
        addView(
            binding.root,
            FrameLayout.LayoutParams(
                settings.energized.thumbnailWidth,
                settings.energized.thumbnailHeight
            )
        )
    }

    /** The icon's corner radius, inside the ring. */
    internal val cornerRadius: Float
        get() = avatarCornerRadius.toFloat()

    internal val storyGroupViewBinding: StoryGroupItemBinding
        get() = binding

    /**
     * The story at index pinnedCount is used. getOrNull returns null for an index that is negative
     * or past the end, so pinnedCount 2 with two stories gives null.
     */
    private val currentStory: PeltedorItem? get() = peltedorGroupItem
        ?.pinnedCount
        ?.let { num ->
            peltedorGroupItem?.stories?.getOrNull(num)
        }

    /**
     * The fallback order is the current story's imageUrl, then its thumbnailUrl, then the group
     * icon path.
     */
    private fun getThumbnailIconPath(): String? {
        return currentStory?.imageUrl
            ?: currentStory?.thumbnailUrl
            ?: getIconPath()
    }

    /**
     * The story's videoUrl is used only when that story has a thumbnailUrl. Otherwise the group's
     * iconVideoUrl is used, but only when there is no current story image, and that includes the
     * case where there is no current story at all. A story that has a thumbnailUrl but a null
     * videoUrl also falls through to this second case.
     */
    private fun getThumbnailVideoPath(): String? {
        return (currentStory?.takeIf {
            it.thumbnailUrl != null
        }?.videoUrl ?: peltedorGroupItem?.iconVideoUrl?.takeIf {
            currentStory?.imageUrl == null
        })
    }

    /**
     * The result can be null when there is no group or none of its icon URLs is set; Glide then
     * receives a null model.
     */
    private fun getIconPath(): String? {
        return peltedorGroupItem?.let { group ->
            val imageUrl = group.iconImageUrl ?: group.iconThumbnailUrl // Fall back to iconThumbnailUrl
            group.thematicIcons?.let {
                thematicIconLabel?.let { label ->
                    it[label] // Try to get the icon by thematically
                } ?: imageUrl // Default to iconImageUrl if no specific icon is found
            } ?: imageUrl // Default to iconImageUrl if thematicIcons is null
        }
    }

    override fun onShow() {
        stopPulseAnimation()
    }

    override fun bindItem(item: StoryItemPayload) {
        thumbnailVideoView.bind(item, FocalData())
    }

    /**
     * With no video path the thumbnail pulses and the method returns false. Otherwise the video
     * plays and it returns true. In both cases the icon outline fades to alpha 0 over 300 ms.
     */
    override fun handleEvent(type: StoryEvent): Boolean {
        var res = false
        val videoPath = getThumbnailVideoPath()
        if (videoPath == null) {
            startPulse()
        } else {
            thumbnailVideoView.play(type, videoPath)
            res = true
        }

        alphaAnimator = ObjectAnimator.ofFloat(binding.storyGroupIconOutline, "alpha", 0f).apply {
            addListener(CoverTitleAnimationListener(this@StoryGroupItemView, 0))
            duration = 300
            start()
        }

        return res
    }

    /**
     * The border ring's animation is disabled and paused. onRefresh turns it back on.
     */
    override fun onHide() {
        val border = peltedorIconBorder
        border.isAnimationEnabled = false
        border.animationController?.pause()
    }

    /**
     * The video is dismissed and both animators are ended; stopFadeAnimation also restores the
     * outline to visible at full opacity.
     */
    override fun onReset() {
        thumbnailVideoView.dismiss()
        stopPulseAnimation()
        stopFadeAnimation()
    }

    /**
     * Unlike onReset, this path animates the outline back to alpha 1 over 300 ms instead of
     * snapping it, with a listener flag of 1 instead of 0.
     */
    override fun onDestroy() {
        thumbnailVideoView.dismiss()
        stopPulseAnimation()
        alphaAnimator = ObjectAnimator.ofFloat(binding.storyGroupIconOutline, "alpha", 1f).apply {
            addListener(CoverTitleAnimationListener(this@StoryGroupItemView, 1))
            duration = 300
            start()
        }
    }

    override fun onVisible() {
        startPulse()
    }

    override fun onRefresh() {
        val border = peltedorIconBorder
        // Nothing happens when the border has no controller, and the animation flag also stays
        // unchanged in that case.
        val controller = border.animationController ?: return
        border.isAnimationEnabled = true
        val ringView = controller.target as BorderRingView
        // The ring angle is set to 360. While the ring is not stopped, its start animator runs
        // first and the controller's animator runs after it, in sequence.
        ringView.angle = 360f
        if (!ringView.isStopped) {
            AnimatorSet().apply {
                playSequentially(ringView.startAnimator, controller.animator as ValueAnimator)
                start()
            }
        }
    }

    /**
     * A null group counts as unseen. An unseen group uses its style's unseen colour when that
     * colour is set, and the settings default otherwise.
     */
    fun getTextColor(storyGroup: StoryGroup?): Int {
        return if (storyGroup?.seen == true) {
            settings.baseCover.textSeenColor
        } else {
            storyGroup?.style?.textUnseenColor ?: settings.baseCover.textUnseenColor
        }
    }

    fun updateGroupStyle(storyGroup: StoryGroup) {
        with(binding) {
            val borderColors =
                if (storyGroup.seen) {
                    settings.baseCover.borderSeenColors
                } else {
                    storyGroup.style?.borderUnseenColors?.toList() ?: settings.baseCover.borderUnseenColors
                }
            // The last colour is prepended so that the sequence begins and ends on the same
            // colour: [A, B, C] becomes [C, A, B, C]. An empty colour list throws
            // NoSuchElementException at last().
            peltedorIconBorder.setBorderColor(
                (listOf(borderColors.last()) + borderColors).toIntArray()
            )

            storyGroupPinnedIconWrapper.visibility =
                if (storyGroup.pinned && storyGroup.style?.badge == null) View.VISIBLE
                else View.GONE

            storyGroupTitle.apply {
                visibility =
                    if (settings.baseCover.text.isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                setTextColor(getTextColor(storyGroup))
            }
            // The badge is bound even when the style or the badge is null, and null is passed
            // through in that case.
            badgeView.bind(storyGroup.style?.badge)
        }
    }

    /**
     * end() jumps the fade to its final value. The faded outline is then forced visible at full
     * opacity.
     */
    fun stopFadeAnimation() {
        alphaAnimator?.end()
        alphaAnimator = null
        binding.storyGroupIconOutline.apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
    }

    /**
     * The scale is reset to 1 explicitly, whatever value end() leaves on the repeating animator.
     */
    fun stopPulseAnimation() {
        pulseAnimator?.end()
        pulseAnimator = null
        thumbnailIcon.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }

    fun startPulse() {
        // The scale goes from 1 to 1.1 over 2500 ms and then back, so one grow-and-shrink cycle
        // takes 5000 ms and repeats until ended. Only thumbnailIcon is scaled. Any earlier
        // pulseAnimator is overwritten here without being ended.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f).apply {
            duration = 2500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val scale = (animation as ValueAnimator).animatedValue as Float

                thumbnailIcon.apply {
                    scaleX = scale
                    scaleY = scale
                }
            }
            start()
        }
    }

    override fun populateView(storyGroup: StoryGroup?) {
        // Any earlier Glide loads into both image views are cleared before new requests start, and
        // running animations are stopped, so a reused cell does not keep the previous group's
        // content or state.
        peltedorIconBorder.setTheme(
            settings.baseCover.borderAnimation
        )

        Glide.with(context.applicationContext)
            .clear(peltedorIcon)
        Glide.with(context.applicationContext)
            .clear(thumbnailIcon)

        stopFadeAnimation()
        stopPulseAnimation()
        groupIconWrapper.visibility = View.VISIBLE
        if (storyGroup == null) {
            binding.storyGroupTitle.text = ""
            // With no group, the title is emptied, the ring becomes fully transparent and the
            // badge is reset; the pin is made INVISIBLE, so it still takes up layout space.
            peltedorIconBorder.setBorderColor(listOf(Color.TRANSPARENT, Color.TRANSPARENT))
            binding.storyGroupPinnedIconWrapper.visibility = View.INVISIBLE
            badgeView.reset()
        } else {
            binding.storyGroupTitle.text = storyGroup.title
            val loadOptions =
                if (settings.energized.thumbnailRadius > 0) {
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            FocalEffectGlideTransformation(FocalData()),
                            RoundedCorners(settings.energized.thumbnailRadius)
                        )
                    )
                } else {
                    RequestOptions.bitmapTransform(MultiTransformation(FocalEffectGlideTransformation(FocalData())))
                }

            val thumbnailRequest = Glide.with(context.applicationContext)
                .load(getThumbnailIconPath())
                .apply(loadOptions)
            // The listener is attached before into() starts the request.
            thumbnailRequest.listener(DrawableCallback())
            thumbnailRequest.into(thumbnailIcon)

            if (settings.energized.coverVisible) {
                // The icon uses the group's style focalData, which may be null, and it gets
                // rounded corners only when avatarCornerRadius is above 0.
                val focalData = peltedorGroupItem?.style?.focalData

                val iconOptions =
                    if (avatarCornerRadius > 0) {
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                FocalEffectGlideTransformation(focalData),
                                RoundedCorners(avatarCornerRadius)
                            )
                        )
                    } else {
                        RequestOptions.bitmapTransform(MultiTransformation(FocalEffectGlideTransformation(focalData)))
                    }

                val iconRequest = Glide.with(context.applicationContext)
                    .load(getIconPath())
                    .apply(iconOptions)
                // On this path updateGroupStyle is not called here; the group is passed to the
                // listener along with the flag 1.
                iconRequest.listener(GroupBadgeCallback(this, storyGroup, 1))
                iconRequest.into(peltedorIcon)
            } else {
                // INVISIBLE keeps the icon's layout space. Border, pin, title colour and badge
                // styling are applied right away through updateGroupStyle.
                groupIconWrapper.visibility = View.INVISIBLE
                updateGroupStyle(storyGroup)
            }
        }
    }
}
