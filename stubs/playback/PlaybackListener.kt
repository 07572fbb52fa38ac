/*
 * Stand-in for a Media3 audio-sink listener (renamed): told that an audio track was released.
 */
package playback

import audio.AudioTrackConfig

fun interface PlaybackListener {
    fun onAudioTrackReleased(config: AudioTrackConfig?)
}
