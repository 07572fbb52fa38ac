/*
 * Creates one cover child view when invoked as a lazy initializer, picking by kind: 0 gives an
 * avatar card, 1 a badge view, and anything else a border ring. Each view is styled from the
 * owning GroupController.
 */
package app.peltedor.groups

import android.content.Context
import androidx.cardview.widget.CardView
import com.appsamurai.peltedor.StoryGroupAnimation
import kotlin.jvm.internal.Lambda
import app.peltedor.ui.AvatarCardView
import app.peltedor.ui.BorderRingView

internal class CoverViewFactory(
    private val context: Context,
    private val owner: GroupController,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val cardView: CardView = AvatarCardView(context)
            // The card has no elevation, so it casts no shadow, and its corners follow the
            // controller's cover radius.
            cardView.cardElevation = 0.0f
            cardView.radius = owner.coverRadius
            cardView.setCardBackgroundColor(owner.settings.coverSetting.backgroundColor)
            cardView
        }
        1 -> BadgeView(context, owner.settings)
        else -> {
            val borderRingView = BorderRingView(
                context,
                owner.settings.coverSetting.borderAnimation == StoryGroupAnimation.Disabled
            )
            borderRingView.borderDistance = owner.borderDistance
            borderRingView.borderThickness = owner.borderThickness
            borderRingView.borderRadius = owner.settings.coverSetting.borderRadius
            borderRingView
        }
    }
}
