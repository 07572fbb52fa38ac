/*
 * Stand-in for a Media3 deferred listener call (renamed); kind 14 tells the listener that an audio
 * track was released.
 */
package tasks

import audio.AudioTrackConfig
import playback.PlaybackListener

class DispatchTask(
    private val kind: Int,
    private val listener: PlaybackListener,
    private val config: AudioTrackConfig?,
) : Runnable {
    override fun run() = listener.onAudioTrackReleased(config)
}
