package common

import app.peltedor.ui.StoryGroupAction
import app.peltedor.ui.StoryGroupPresenter

/** The close button: the viewer sends Closed and closes. */
internal class GroupCloseLambda(val group: StoryGroupPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        StoryGroupAction(group, 11).invoke()
    }
}
