package playback

/**
 * A media player as the deferred controls see it: its playback state code, playing on or off,
 * and release (TaggedRunnable tags 12 and 13).
 */
interface Player {
    val state: Int

    fun setPlaying(playing: Boolean)

    fun release()
}
