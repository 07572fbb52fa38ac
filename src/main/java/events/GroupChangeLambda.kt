package events

import app.peltedor.ui.StoryGroupPresenter

/** The viewer moves to the next group (true) or the previous one. */
internal class GroupChangeLambda(val group: StoryGroupPresenter, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(next: Boolean) = group.onSwipeHorizontal(next)
}
