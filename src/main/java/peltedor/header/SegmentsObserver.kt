/*
 * Delegates SegmentsView's observed properties and rebuilds or repositions its progress bars after
 * each assignment, with the branch chosen by the index it was built with. A new group item
 * replaces every bar with one SegmentView per story, each sharing the view's timer callbacks. The
 * segments list stays in the same order as the container's children. Any other change resets the
 * timers, fills the bars before the current one, and, for non-live groups, resumes the current bar
 * from the saved elapsed time.
 */
package peltedor.header

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import app.peltedor.extensions.getOrNull
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.StoryGroupType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SegmentsObserver<T>(
    val segmentsView: SegmentsView,
    val index: Int,
) : ObservableProperty<T?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: T?,
        newValue: T?,
    ) {
        when (index) {
            0 -> {
                val newStoryGroup = newValue as StoryGroupItem?

                segmentsView.container.removeAllViews()
                val bars = segmentsView.segments
                bars.clear()

                newStoryGroup?.let { storyGroup ->
                    for (i in 0..storyGroup.stories.size - 1) {
                        val container = segmentsView.container
                        val binding =
                            SegmentView(
                                ContextThemeWrapper(
                                    container.context,
                                    R.style.PeltedorSegment,
                                ),
                                segmentsView.config,
                            )
                        // Zero width with weight 1/size splits the row evenly: 4 stories give each
                        // bar weight 0.25. The height is overridden below.
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                1f / storyGroup.stories.size,
                            ).apply {
                                setMargins(
                                    container.resources.getDimensionPixelSize(R.dimen.peltedor_segment_margin_start),
                                    container.resources.getDimensionPixelSize(R.dimen.peltedor_segment_margin_top),
                                    container.resources.getDimensionPixelSize(R.dimen.peltedor_segment_margin_end),
                                    container.resources.getDimensionPixelSize(R.dimen.peltedor_segment_margin_bottom),
                                )
                            }
                        // The height comes from the segment dimension rather than from the bar's
                        // own size.
                        layoutParams.height =
                            container.resources.getDimensionPixelSize(R.dimen.peltedor_segment_height)
                        binding.layoutParams = layoutParams
                        binding.onTimeCompleted = segmentsView.onTimeCompleted
                        binding.onTimeUpdated = segmentsView.onTimeUpdated

                        // Bars go into the list and the container in the same order, so a list
                        // position matches the story index.
                        bars.add(binding)
                        container.addView(binding)
                    }
                }
            }
            else -> {
                segmentsView.resetTimers()

                // With current index 2 of 4, bars 0 and 1 are stopped and shown full. Bar 2 is
                // also filled for a live group, and bar 3 keeps whatever state resetTimers left it
                // in.
                segmentsView.currentIndex?.let { index ->
                    segmentsView.segments.forEachIndexed { i, iBinding ->
                        when {
                            i < index -> {
                                iBinding.animator?.cancel()
                                iBinding.timer?.cancel()
                                iBinding.progress = iBinding.max
                            }
                            i == index && segmentsView.peltedorGroupItem?.type == StoryGroupType.Live -> {
                                iBinding.animator?.cancel()
                                iBinding.timer?.cancel()
                                iBinding.progress = iBinding.max
                            }
                        }
                    }
                }

                // Resuming needs a saved elapsed time above 0. Elapsed is then cleared so that a
                // later index change doesn't resume with a stale value.
                if (segmentsView.peltedorGroupItem?.type != StoryGroupType.Live) {
                    if (segmentsView.elapsed > 0) {
                        segmentsView.segments
                            .getOrNull(segmentsView.currentIndex)
                            ?.resume(segmentsView.elapsed, segmentsView.lastTime)
                    }
                    segmentsView.elapsed = 0L
                }
            }
        }
    }
}
