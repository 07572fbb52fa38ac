package overlay

import android.content.Context
import android.widget.FrameLayout
import app.peltedor.localization.Strings
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.config.PeltedorConfig
import peltedor.core.StoryGroupEvents
import peltedor.header.BaseHeaderView
import peltedor.header.HeaderHost

/**
 * What the viewer shows over a story: the header with the group's icon and title, the story's
 * position, the close and share buttons, and the progress segments whose timer moves the group on.
 */
class PeltedorOverlayView internal constructor(
    internal val context: Context,
    internal val container: FrameLayout,
    internal val config: PeltedorConfig,
    internal val tracker: StoryGroupEvents,
    internal val strings: Strings,
) {
    internal lateinit var onCloseClick: () -> Unit
    internal lateinit var onShareClick: () -> Any
    internal lateinit var onStoryGroupChange: (Boolean) -> Unit
    internal lateinit var onPause: () -> Unit
    internal lateinit var onResume: () -> Unit
    internal lateinit var onGroupReady: () -> Unit
    internal lateinit var onGroupReset: () -> Unit
    internal lateinit var onNextStory: () -> Unit
    internal lateinit var onPreviousStory: () -> Unit
    internal lateinit var onReplay: () -> Unit
    internal lateinit var onHoldStart: () -> Unit
    internal lateinit var onSessionTimeUpdated: (Long) -> Unit
    internal lateinit var onHoldEnd: () -> Unit

    internal val header = HeaderHost(container, config, strings).apply {
        onTimeUpdated = { _, _, time -> onSessionTimeUpdated(time.toLong()) }
        onTimeCompleted = { _, _ -> onNextStory() }
        onStoryCompleted = { _, _ -> onNextStory() }
    }

    internal val headerView: BaseHeaderView get() = header.header

    /** Shows [group]'s header at story [index]; a new group gets a new header. */
    internal fun bind(group: StoryGroupItem, index: Int) {
        if (header.peltedorGroupItem !== group) {
            header.peltedorGroupItem = group
            headerView.itemBinding.viewBinding.closeButton.setOnClickListener { onCloseClick() }
            headerView.itemBinding.viewBinding.shareButton.setOnClickListener { onShareClick() }
        }
        onGroupReset()
        header.peltedorCurrentIndex = index
    }

    /** Starts the current story's timer for [duration] ms. */
    internal fun start(duration: Long) = headerView.updateTimer(duration.toInt())

    internal fun pause() = headerView.updateTimer(null)

    /** Plays on from where [pause] stopped: setting the index again resumes its segment. */
    internal fun resume() {
        header.peltedorCurrentIndex = header.peltedorCurrentIndex
    }
}
