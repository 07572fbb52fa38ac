/*
 * Stand-in for a Media3 audio track's config, handed to the release listener.
 */
package audio

open class AudioTrackConfig
