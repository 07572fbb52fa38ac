package app.quiz.ui

/**
 * A view's playback that its owner pauses, resumes and releases.
 */
interface ViewController {
    fun pause()
    fun resume()
    fun release()
}
