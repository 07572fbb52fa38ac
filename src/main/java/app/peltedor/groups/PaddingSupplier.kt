/*
 * Computes one padding value for the group list, picked by kind: 0 is the horizontal gap between
 * items, 1 top, 2 start, 3 end, 4 bottom, and any other kind the vertical gap. When a ViewParams
 * scale is present, the result is a scale factor times its ratio. Otherwise it is a pixel value
 * from the bar config or a dp default. The factor comes from the item style or, failing that, from
 * groupContext.valueForSize.
 */
package app.peltedor.groups

import app.peltedor.model.GroupSettings
import callback.ActionCallback
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.config.PeltedorConfig
import kotlin.jvm.internal.Lambda
import util.dpToPx

internal class PaddingSupplier(
    private val groupContext: GroupListStyle,
    private val config: PeltedorConfig,
    private val itemStyle: GroupSettings?,
    private val scale: ViewParams?,
    private val kind: Int,
) : Lambda<Any>(0), ActionCallback {
    /**
     * Same as the primary constructor, with scale and itemStyle given in the other order.
     */
    constructor(groupContext: GroupListStyle, config: PeltedorConfig, scale: ViewParams?, itemStyle: GroupSettings?, kind: Int)
        : this(groupContext, config, itemStyle, scale, kind)

    override fun invoke(): Any = when (kind) {
        0 -> {
            // The config value wins for any size, and only the fallback differs: 15dp for the
            // first size ordinal and 10dp otherwise. It is returned only when scale is null.
            val default = when (groupContext.groupSize().ordinal) {
                0 -> config.bar.horizontalPaddingBetweenItems ?: dpToPx(15f)
                else -> config.bar.horizontalPaddingBetweenItems ?: dpToPx(10f)
            }
            val spacingScale = itemStyle?.horizontalSpacingScale ?: groupContext.valueForSize(6.0f, 13.0f)
            // toInt truncates, so a factor of 6.0 with ratio 1.3 gives 7.8 and then 7 px.
            scale?.let { (spacingScale * it.ratio).toInt() } ?: default
        }
        1 -> {
            // Top and bottom edge padding apply only to a vertical list, so a horizontal one gets
            // 0 unless scale is set.
            val edgePadding = if (groupContext.orientation.value == StoryGroupListOrientation.Vertical) {
                config.bar.verticalEdgePadding ?: dpToPx(8f)
            } else {
                0
            }
            val topPadding = scale?.let {
                val topScale = itemStyle?.topEdgeScale ?: groupContext.valueForSize(5.0f, 12.0f)
                (topScale * it.ratio).toInt()
            } ?: edgePadding
            topPadding
        }
        2 -> {
            // Start and end edge padding apply only to a horizontal list, mirroring the top and
            // bottom cases.
            val edgePadding = if (groupContext.orientation.value == StoryGroupListOrientation.Horizontal) {
                config.bar.horizontalEdgePadding ?: dpToPx(8f)
            } else {
                0
            }
            val startPadding = scale?.let {
                val startScale = itemStyle?.startEdgeScale ?: groupContext.valueForSize(10.0f, 12.0f)
                (startScale * it.ratio).toInt()
            } ?: edgePadding
            startPadding
        }
        3 -> {
            val edgePadding = if (groupContext.orientation.value == StoryGroupListOrientation.Horizontal) {
                config.bar.horizontalEdgePadding ?: dpToPx(8f)
            } else {
                0
            }
            val endPadding = scale?.let {
                val endScale = itemStyle?.endEdgeScale ?: groupContext.valueForSize(10.0f, 12.0f)
                (endScale * it.ratio).toInt()
            } ?: edgePadding
            endPadding
        }
        4 -> {
            val edgePadding = if (groupContext.orientation.value == StoryGroupListOrientation.Vertical) {
                config.bar.verticalEdgePadding ?: dpToPx(8f)
            } else {
                0
            }
            val bottomPadding = scale?.let {
                val bottomScale = itemStyle?.bottomEdgeScale ?: groupContext.valueForSize(5.0f, 12.0f)
                (bottomScale * it.ratio).toInt()
            } ?: edgePadding
            bottomPadding
        }
        else -> {
            val defaultSpacing = when (groupContext.groupSize().ordinal) {
                0 -> config.bar.verticalPaddingBetweenItems ?: dpToPx(15f)
                else -> config.bar.verticalPaddingBetweenItems ?: dpToPx(10f)
            }
            val finalScale = itemStyle?.verticalSpacingScale ?: groupContext.valueForSize(6.0f, 13.0f)
            scale?.let { (finalScale * it.ratio).toInt() } ?: defaultSpacing
        }
    }
}
