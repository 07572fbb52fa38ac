package storybar

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.peltedor.binding.PeltedorPropertyObserver
import app.peltedor.model.StoryGroupItem

/**
 * A group's icon, cropped on its focal point and rounded by [avatarCornerRadius]; setting
 * [iconUrl] loads it.
 */
internal class StoryGroupIconView(context: Context) : FrameLayout(context) {
    val iconImageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    var avatarCornerRadius = 0
    var peltedorGroupItem: StoryGroupItem? = null
    var iconUrl: String? by PeltedorPropertyObserver(2, null, this, context)
}

/** A group's avatar (its icon in the round), loaded the same way. */
internal class StoryGroupAvatarView(context: Context) : FrameLayout(context) {
    val iconImageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    var avatarCornerRadius = 0
    var peltedorGroupItem: StoryGroupItem? = null
    var iconUrl: String? by PeltedorPropertyObserver(3, null, this, context)
}
