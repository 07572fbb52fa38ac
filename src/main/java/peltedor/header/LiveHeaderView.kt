/*
 * Builds the header for a live story group and adds a segment bar view whose progress it drives.
 * Its constructor copies the host's timer callbacks and current group into the segment view. It
 * also sets the descriptions of the close and share buttons and the share icon.
 */
package peltedor.header

import app.peltedor.binding.HeaderBindingHolder
import app.peltedor.databinding.HeaderBinding
import app.peltedor.groups.LazyViewFactory
import app.peltedor.model.PeltedorItem
import app.peltedor.binding.PeltedorPropertyObserver
import com.appsamurai.peltedor.R
import common.ChangeObserver

internal class LiveHeaderView(
    groupView: HeaderHost,
    override val binding: HeaderBinding,
) : BaseHeaderView(groupView, HeaderBindingHolder(binding)) {
    /**
     * Although lazy, it is still created during construction, because init reads it first.
     */
    val segmentsView: SegmentsView by lazy { LazyViewFactory(12, this, groupView)() as SegmentsView }

    override var peltedorItem: PeltedorItem? by ChangeObserver(this, 15)

    override var peltedorCurrentIndex: Int? by PeltedorPropertyObserver(this, groupView, 5)

    init {
        // The callbacks are copied before the group item because SegmentsObserver hands the
        // segment view's callbacks to each bar as it builds them.
        segmentsView.onTimeCompleted = groupView.onTimeCompleted
        segmentsView.onTimeUpdated = groupView.onTimeUpdated
        segmentsView.peltedorGroupItem = groupView.peltedorGroupItem
        binding.closeButton.contentDescription =
            groupView.localization.getString(
                R.string.peltedor_story_close,
            )
        val shareText =
            groupView.localization.getString(
                R.string.peltedor_story_share,
            )
        binding.shareButton.apply {
            contentDescription = shareText
            setImageDrawable(
                groupView.config.story.shareButtonIcon ?: defaultShareIcon,
            )
        }
        binding.shareButton.setOnClickListener {
        }
    }

    override fun updateTimer(progress: Int?) {
        segmentsView.updateTimer(progress)
    }
}
