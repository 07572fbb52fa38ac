package peltedor.header

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import app.peltedor.groups.LazyViewFactory
import app.peltedor.ui.AvatarCardView
import androidx.core.content.ContextCompat
import app.peltedor.binding.HeaderBindingHolder
import app.peltedor.databinding.HeaderBinding
import app.peltedor.model.PeltedorItem
import com.appsamurai.peltedor.R

/**
 * The story viewer's header for one group: the group icon, the story title with its position,
 * and a segment per story. Classic and Live groups each have their own kind.
 */
internal abstract class BaseHeaderView(
    val groupView: HeaderHost,
    val itemBinding: HeaderBindingHolder,
) {
    abstract val binding: HeaderBinding

    val bindingHolder: HeaderBindingHolder
        get() = itemBinding

    abstract var peltedorItem: PeltedorItem?

    /** The story the header's index points at, by the name its observers use. */
    val activeStoryIndex: Int? get() = peltedorCurrentIndex

    abstract var peltedorCurrentIndex: Int?

    /**
     * The story whose title and position the header shows and reads out. Each kind sets it from
     * peltedorItem, after the index.
     */
    var activeItem: PeltedorItem? by HeaderObserver(this, groupView)

    /**
     * The label of the group's thematic icon to show. Each assignment loads the icon again.
     */
    var labelKey: String? by HeaderObserver(groupView, this)

    val thumbnailView: ImageView
        get() = itemBinding.viewBinding.icon

    val defaultShareIcon: Drawable?
        get() = ContextCompat.getDrawable(itemBinding.viewBinding.root.context, R.drawable.peltedor_ic_share)

    fun hide() {
        itemBinding.viewBinding.root.visibility = android.view.View.INVISIBLE
    }

    fun show() {
        itemBinding.viewBinding.root.visibility = android.view.View.VISIBLE
    }

    /** Starts the current story's timer for [progress] ms of play; null stops it. */
    abstract fun updateTimer(progress: Int?)

    /** The transparent rounded card the group icon sits in (LazyViewFactory kind 11). */
    val iconCard: AvatarCardView by lazy { LazyViewFactory(11, this, groupView)() as AvatarCardView }

    init {
        // The icon moves into its card, which takes its place and size in the header row.
        val row = itemBinding.container
        val icon = thumbnailView
        val at = row.indexOfChild(icon)
        val params = icon.layoutParams
        row.removeView(icon)
        row.addView(iconCard, at, params)
        iconCard.addView(icon, FrameLayout.LayoutParams(params.width, params.height))
        // Loads the group's icon.
        labelKey = null
    }
}
