package app.quiz.ui

/**
 * Calls the owner's onLayerLoadFail callback when run, and both kind branches make the same call.
 */
internal class LayerLoadFailRunnable(val owner: QuizLayerView, val kind: Int) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.onLayerLoadFail.invoke()
            }
            else -> {
                owner.onLayerLoadFail.invoke()
            }
        }
    }
}
