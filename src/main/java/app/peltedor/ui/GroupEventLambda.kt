package app.peltedor.ui

/**
 * The story viewer's callbacks into its group page, chosen by kind: 1 the story's time ran out,
 * 2 back to the previous story, 3 the story again, 11 a layer is in use, 12 a hold starts and 13
 * it ends.
 */
class GroupEventLambda internal constructor(val group: StoryGroupPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> group.layerView.onStoryComplete()
            2 -> group.onPreviousClick()
            3 -> group.refresh()
            11 -> group.pause()
            12 -> group.onPause()
            else -> group.resume()
        }
    }
}

/** The page's story is ready to play (0: the loading view goes), or starts over (else: it may come). */
class GroupStateLambda internal constructor(val group: StoryGroupPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        StoryGroupAction(group, if (kind == 0) 1 else 13).invoke()
    }
}
