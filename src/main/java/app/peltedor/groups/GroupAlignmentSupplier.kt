package app.peltedor.groups

import app.peltedor.model.GroupSettings
import app.peltedor.model.PinIcon
import app.peltedor.model.Position

/**
 * Type 0 gives title position, 1 pin size, 2 pin icon, any other pin position. In
 * RingStyle.None, group values are ignored.
 */
internal class GroupAlignmentSupplier(
    private val state: StoryGroupCoverSettings,
    private val group: GroupSettings?,
    val type : Int,
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 ->
            if (this.state.displayMode() != RingStyle.None) {
                this.group?.titlePosition ?: Position.BottomCenter
            } else {
                Position.BottomCenter
            }
        // In RingStyle.None this yields -1 instead of a default. An unmatched ordinal yields 0.
        1 ->
            if (this.state.displayMode() != RingStyle.None) {
                this.group?.pinSize ?: when (this.state.displayMode().ordinal) {
                    0 -> StoryGroupDefaults.pinSize
                    1 -> StoryGroupDefaults.pinSizeEnergized
                    else -> 0
                }
            } else {
                -1
            }
        2 ->
            if (this.state.displayMode() != RingStyle.None) {
                this.group?.pinIcon ?: PinIcon.Star
            } else {
                PinIcon.Star
            }
        else ->
            if (this.state.displayMode() != RingStyle.None) {
                this.group?.pinPosition ?: Position.BottomRight
            } else {
                Position.BottomRight
            }
    }
}
