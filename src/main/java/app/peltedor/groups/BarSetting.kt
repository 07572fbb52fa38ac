/*
 * Immutable bundle of a story group bar's layout values: orientation, section count, item
 * paddings, background color and four margins.
 */
package app.peltedor.groups

import com.appsamurai.peltedor.StoryGroupListOrientation

internal  data class BarSetting(
    val orientation: StoryGroupListOrientation,
    val sections: Int,
    val horizontalItemPadding: Int,
    val verticalItemPadding: Int,
    val backgroundColor: Int,
    val marginTop: Int,
    val marginBottom: Int,
    val marginStart: Int,
    val marginEnd: Int
)
