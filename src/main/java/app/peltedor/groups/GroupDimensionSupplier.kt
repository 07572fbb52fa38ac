/*
 * Computes one pixel dimension of a story group cover, chosen by type, for use as a lazy
 * initializer. When no view metrics are given, each type uses a fixed value, mostly in dp and
 * often chosen by group size. Otherwise a group factor, or the state's fallback of two values, is
 * multiplied by metrics.ratio. The result is boxed as Any, so callers must cast it to the type
 * each branch produces.
 */
package app.peltedor.groups

import app.peltedor.model.GroupSettings
import util.dpToPx as dp
import com.appsamurai.peltedor.StoryGroupSize
import kotlin.math.min

internal class GroupDimensionSupplier(
    private val state: StoryGroupCoverSettings,
    private val metrics: ViewParams?,
    private val group: GroupSettings?,
    val type : Int
) : () -> Any {

    /**
     * Defaults type to 2, so this form yields the iconBorderFactor dimension.
     */
    constructor(metrics: ViewParams?, group: GroupSettings?, state: StoryGroupCoverSettings) : this(state, metrics, group, 2)

    override fun invoke(): Any = when (type) {
        1 -> {
            this.state.let {
                val factor = 2f.dp().toFloat()
                val result = if (metrics == null) {
                    ((it.borderWidth as Int) * 0.5f + factor).toInt()
                } else {
                    // Example: borderWidth 20, factor 1.5, ratio 2 gives 10 + 3 = 13.
                    val scaledValue = (group?.iconMarginFactor ?: it.fallback(1.5f, 1.0f)) * metrics.ratio
                    ((it.borderWidth as Int) * 0.5f + scaledValue).toInt()
                }
                result
            }
        }
        2 -> {
            this.state.let {
                val result = if (metrics == null) {
                    3f.dp()
                } else {
                    // Example: factor 1.5 at ratio 2 gives 3; fractions are dropped, so ratio 1.3
                    // gives 1.95 and then 1.
                    val scaledValue = group?.iconBorderFactor ?: it.fallback(1.5f, 1.5f)
                    (scaledValue * metrics.ratio).toInt()
                }
                result
            }
        }
        3 -> {
            this.state.let {
                // Without metrics the result already equals half the pin size, so the cap below
                // changes nothing; with metrics, e.g. pinSize 20 and factor 5.5 at ratio 2, 11 is
                // capped to 10.
                val result = if (metrics == null) {
                    ((it.pinSize as Int) * 0.5f).toInt()
                } else {
                    val scaledValue = group?.titleSizeFactor ?: it.fallback(5.5f, 6.0f)
                    (scaledValue * metrics.ratio).toInt()
                }
                // The pin's corner radius is at most half the pin size.
                min(result, ((it.pinSize as Int) * 0.5f).toInt())
            }
        }
        4 -> {
            this.state.let {
                // Small groups get 18dp and every other size 21dp; with metrics, factor 11 at
                // ratio 2 gives 22.
                val result = if (metrics == null) {
                    (if (it.size == StoryGroupSize.Small) 18.0f else 21.0f).dp()
                } else {
                    val scaledValue = group?.pinSizeFactor ?: it.fallback(11.0f, 12.0f)
                    (scaledValue * metrics.ratio).toInt()
                }
                result
            }
        }
        // Unlike the scaled branches of the other types, this one is never truncated and yields a
        // Float, e.g. factor 7.0 at ratio 1.5 gives 10.5.
        0 -> {
            this.state.let {
                val factor = when (it.size) {
                    StoryGroupSize.Small -> 11f.dp()
                    else -> 12f.dp()
                }.toFloat()
                val result = if (metrics == null) {
                    factor
                } else {
                    val scaledValue = group?.iconWidthFactor ?: it.fallback(7.0f, 7.0f)
                    scaledValue * metrics.ratio
                }
                result
            }
        }
        else -> {
            this.state.let {
                // Small groups get 3dp and every other size 6dp; with metrics, factor 3.0 at ratio
                // 2.5 truncates 7.5 to 7.
                val factor = when (it.size) {
                    StoryGroupSize.Small -> 3f.dp()
                    else -> 6f.dp()
                }
                val result = if (metrics == null) {
                    factor
                } else {
                    val scaledValue = group?.badgeSizeFactor ?: it.fallback(3.0f, 3.0f)
                    (scaledValue * metrics.ratio).toInt()
                }
                result
            }
        }
    }
}
