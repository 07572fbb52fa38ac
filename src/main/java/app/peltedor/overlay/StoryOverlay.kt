package app.peltedor.overlay

import android.content.Context
import android.view.View
import app.peltedor.holder.StoryViewHolderBinder
import app.peltedor.viewbinding.TextPairBinding

/** A story's text overlay: its title over its alt text. */
class StoryOverlay(val binder: StoryViewHolderBinder, val context: Context, val binding: TextPairBinding) {
    val root: View get() = binding.root

    init {
        binding.first.text = binder.peltedorItem?.title
        binding.second.text = binder.peltedorItem?.altText
    }
}
