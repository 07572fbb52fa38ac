package app.quiz.ui

/**
 * Runs the pending layer update of a [QuizLayer] (variant 0) or reports its layer load failure.
 */
internal class PendingLayerTask(
    private val variant: Int,
    private val owner: QuizLayer,
) : Runnable {
    override fun run() {
        when (variant) {
            0 -> QuizLayer.applyPendingLayer(owner)
            // Variant 1 and any other value both report a load failure.
            1 -> owner.onLayerLoadFail()
            else -> owner.onLayerLoadFail()
        }
    }
}
