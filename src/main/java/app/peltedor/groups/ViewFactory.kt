/*
 * Builds one of the child views of a StoryGroupItemView cell, chosen by kind and styled from the
 * owner's settings. Results are returned as Any, so callers cast them to the expected view type.
 */
package app.peltedor.groups

import app.peltedor.model.VerticalPosition
import app.peltedor.ui.AvatarCardView
import app.peltedor.ui.BorderRingView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout

import com.appsamurai.peltedor.StoryGroupAnimation

internal class ViewFactory(
    private val context: Context,
    private val owner: StoryGroupItemView,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 is the flat cover card, with no elevation and with the owner's corner radius
            // and cover background color.
            0 -> AvatarCardView(context).apply {
                cardElevation = 0.0f
                radius = owner.cornerRadius
                setCardBackgroundColor(owner.settings.baseCover.backgroundColor)
            }
            1 -> StoryGroupContentView(context, owner.settings)
            2 -> {
                // The ring is told whether border animation is disabled; its gap, thickness and
                // radius come from the owner and the cover settings.
                val borderView = BorderRingView(context, owner.settings.baseCover.borderAnimation == StoryGroupAnimation.Disabled).apply {
                    borderDistance = owner.innerPadding
                    borderThickness = owner.borderSize
                    borderRadius = owner.settings.baseCover.borderRadius
                }
                borderView
            }
            3 -> AvatarCardView(context).apply {
                cardElevation = 0.0f
                radius = owner.settings.energized.thumbnailRadius.toFloat()
                // Color 0 is fully transparent ARGB, so the thumbnail card adds no fill of its
                // own.
                setCardBackgroundColor(0)
            }
            else -> FrameLayout(context).apply {
                // Shade that darkens toward the side the cover is placed on
                val orientation = if (owner.settings.energized.coverPosition == VerticalPosition.Top)
                    GradientDrawable.Orientation.BOTTOM_TOP else GradientDrawable.Orientation.TOP_BOTTOM
                val drawable = GradientDrawable(orientation, intArrayOf(Color.TRANSPARENT, Color.BLACK))
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                background = drawable
                // At 0.4 alpha, the black end of the gradient shows at 40 percent opacity.
                alpha = 0.4f
            }
        }
    }
}
