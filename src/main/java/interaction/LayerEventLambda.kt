package interaction

import app.peltedor.ui.StoryGroupPresenter

/** A story's layers are shown: the page's story starts playing. */
internal class LayerEventLambda(val group: StoryGroupPresenter, val kind: Int) : () -> Unit {
    override fun invoke() = group.updateState()
}
