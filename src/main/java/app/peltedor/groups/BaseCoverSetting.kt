/*
 * Bundles every resolved style value for one story group cover into a single immutable record:
 * size and dimensions, seen and unseen text and border colours, border animation, pin and badge
 * styling, and the nested text setting.
 */
package app.peltedor.groups

import android.graphics.PointF
import android.graphics.Typeface
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupSize
import app.peltedor.model.PinIcon
import app.peltedor.model.Position

/**
 * As a data class, its equals, hashCode and copy cover only the constructor fields. The two
 * getters below add no state and just forward to the badge fields.
 */
internal data class BaseCoverSetting(
    val size: StoryGroupSize,
    val width: Int,
    val height: Int,
    val borderRadius: Int,
    val borderWidth: Int,
    val borderSpace: Int,
    val titleTopMargin: Int,
    val backgroundColor: Int,
    val thematicIconLabel: String?,
    val textSeenColor: Int,
    val textUnseenColor: Int,
    val borderSeenColors: List<Int>,
    val borderUnseenColors: List<Int>,
    val borderAnimation: StoryGroupAnimation,
    val pinIcon: PinIcon,
    val pinBackgroundColor: Int,
    val pinColor: Int,
    val pinOffset: PointF,
    val pinSize: Int,
    val pinRadius: Int,
    val pinPosition: Position,
    val badgeTextSize: Float,
    val badgeFont: Typeface,
    val badgePosition: Position,
    val badgeOffset: PointF,
    val text: TextSetting,
) {
    /** The badge's typeface and text size, as the badge's text reads them. */
    val typeface: Typeface
        get() = badgeFont

    val textSize: Float
        get() = badgeTextSize
}
