package peltedor.header

import android.widget.LinearLayout
import app.peltedor.model.PeltedorItem
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * The header's row of segments in [container], one per story of the group, and the timer of the
 * current story.
 */
internal class SegmentsView(
    val container: LinearLayout,
    val config: PeltedorConfig,
) {
    val segments = mutableListOf<SegmentView>()

    lateinit var onTimeUpdated: (StoryGroupItem, PeltedorItem, Int) -> Unit

    lateinit var onTimeCompleted: (StoryGroupItem, PeltedorItem) -> Unit

    var peltedorGroupItem: StoryGroupItem? by SegmentsObserver(this, 0)

    var currentIndex: Int? by SegmentsObserver(this, 1)

    var activeSegmentIndex: Int?
        get() = currentIndex
        set(value) {
            currentIndex = value
        }

    /** How long the current story had played when its timer stopped, in ms. */
    var elapsed = 0L

    /** The play time, in ms, that the current story's timer last started with. */
    var lastTime = 0L

    /** Stops every segment's timer and empties its bar. */
    fun resetTimers() {
        segments.forEach {
            it.animator?.cancel()
            it.timer?.cancel()
            it.progress = 0
        }
    }

    /**
     * Starts the current story's timer for [progress] ms of play. Null stops it where it is, and a
     * story that is not Live resumes from there when its index is set again.
     */
    fun updateTimer(progress: Int?) {
        val group = peltedorGroupItem ?: return
        val index = currentIndex ?: return
        val segment = segments.getOrNull(index) ?: return
        if (progress == null) {
            segment.animator?.cancel()
            segment.timer?.cancel()
            if (group.type != StoryGroupType.Live) elapsed = segment.progress.toLong()
        } else {
            lastTime = progress.toLong()
            segment.start(group, group.stories[index], lastTime)
        }
    }
}
