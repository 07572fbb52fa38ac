/*
 * Builds the header of a non-Live group. Its segments view is made on first use, takes the host's
 * timer callbacks and group, and gets every timer request. The close and share buttons get
 * localized descriptions.
 */
package peltedor.header

import app.peltedor.binding.HeaderBindingHolder
import app.peltedor.databinding.HeaderBinding
import app.peltedor.groups.LazyViewFactory
import app.peltedor.model.PeltedorItem
import app.peltedor.binding.PeltedorPropertyObserver
import com.appsamurai.peltedor.R
import common.ChangeObserver

/**
 * The header of a group that is not Live: each story's segment fills while the story plays.
 */
internal class ClassicHeaderView(
    groupView: HeaderHost,
    override val binding: HeaderBinding,
) : BaseHeaderView(groupView, HeaderBindingHolder(binding)) {
    val segmentsView: SegmentsView by lazy { LazyViewFactory(10, this, groupView)() as SegmentsView }

    override var peltedorItem: PeltedorItem? by ChangeObserver(this, 14)

    override var peltedorCurrentIndex: Int? by PeltedorPropertyObserver(this, groupView, 4)

    init {
        // These callbacks are copied when the header is built, so the host must set them first; a
        // lateinit one still unset throws here.
        segmentsView.onTimeCompleted = groupView.onTimeCompleted
        segmentsView.onTimeUpdated = groupView.onTimeUpdated
        segmentsView.peltedorGroupItem = groupView.peltedorGroupItem
        binding.closeButton.contentDescription = groupView.localization.getString(R.string.peltedor_story_close)
        binding.shareButton.contentDescription = groupView.localization.getString(R.string.peltedor_story_share)
        // A share icon in the config wins over the library's default drawable.
        binding.shareButton.setImageDrawable(groupView.config.story.shareButtonIcon ?: defaultShareIcon)
    }

    override fun updateTimer(progress: Int?) {
        segmentsView.updateTimer(progress)
    }
}
