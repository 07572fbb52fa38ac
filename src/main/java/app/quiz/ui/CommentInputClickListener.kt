package app.quiz.ui

import android.view.View
import peltedor.core.SelectionState

/**
 * Click handler for CommentInputView:
 * - variant 0 resets the input
 * - any other variant clears the focus and reports CommentInputFocusClear
 */
internal class CommentInputClickListener(
    private val variant: Int,
    private val owner: CommentInputView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> CommentInputView.resetInput(owner)
            else -> {
                // Focus is cleared before the reaction is reported. The three trailing arguments
                // are always null.
                owner.isFocused = false
                owner.onUserReaction(
                    SelectionState.CommentInputFocusClear,
                    owner.peltedorLayerItem,
                    null,
                    null,
                    null,
                )
            }
        }
    }
}
