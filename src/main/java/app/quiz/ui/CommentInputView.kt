package app.quiz.ui

import android.widget.EditText
import app.peltedor.model.PeltedorLayerItem
import peltedor.core.SelectionState

/**
 * The comment layer's input field: [isFocused] gives or takes the field's focus, and the layer's
 * events go to [onUserReaction] (event, layer item and three event-specific values).
 */
internal class CommentInputView(val input: EditText) {
    var peltedorLayerItem: PeltedorLayerItem? = null
    var onUserReaction: (SelectionState, PeltedorLayerItem?, Any?, Any?, Any?) -> Unit = { _, _, _, _, _ -> }

    var isFocused: Boolean = false
        set(value) {
            field = value
            if (value) input.requestFocus() else input.clearFocus()
        }

    companion object {
        /** Empties the input field. */
        fun resetInput(view: CommentInputView) {
            view.input.text.clear()
        }
    }
}
