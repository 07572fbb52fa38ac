/*
 * Holds the state that one story group's header shares: the container, config, strings, the
 * current header view, and the timer callbacks passed down to the segment bars. Assigning
 * peltedorGroupItem rebuilds the header, and assigning peltedorCurrentIndex updates it, both
 * through GroupObserver.
 */
package peltedor.header

import android.view.ViewGroup
import app.peltedor.localization.Strings
import app.peltedor.model.StoryGroupItem
import app.peltedor.model.PeltedorItem
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.config.PeltedorConfig
import kotlin.math.max
import util.dpToPx

internal class HeaderHost(
    val container: ViewGroup,
    val config: PeltedorConfig,
    val localization: Strings,
) {
    lateinit var header: BaseHeaderView

    val localizer: Strings get() = localization

    var peltedorGroupItem: StoryGroupItem? by GroupObserver<StoryGroupItem>(this, 0)

    var peltedorCurrentIndex: Int? by GroupObserver<Int>(this, 1)

    var listener: (() -> Any)? = null

    /**
     * Must be set before a live group is assigned, because LiveHeaderView reads this and
     * onTimeUpdated in its constructor.
     */
    lateinit var onTimeUpdated: (StoryGroupItem, PeltedorItem, Int) -> Unit

    lateinit var onTimeCompleted: (StoryGroupItem, PeltedorItem) -> Unit

    lateinit var onStoryCompleted: (StoryGroupItem, PeltedorItem?) -> Unit

    val iconSize = container.resources.getDimensionPixelSize(R.dimen.peltedor_header_icon_size)

    val iconMargin = container.resources.getDimensionPixelSize(R.dimen.peltedor_header_icon_margin)

    /** The header icon's corner radius, as its image is rounded. */
    val groupItemViewCornerRadius: Float
        get() = remainingWidth.toFloat()

    /** Where the group's views are. */
    val holder: ViewGroup
        get() = container

    /**
     * The space left in a 40dp box after the icon and its margin, floored at 0. If dpToPx(40f)
     * gave 120 with a 96 icon and a 12 margin, this is 12.
     */
    val remainingWidth =
        max(
            (dpToPx(40f) - (iconSize + iconMargin)).toFloat(),
            0f,
        ).toInt()
}
