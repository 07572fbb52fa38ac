/*
 * Stand-in for a Media3 audio track's config (renamed), handed to the release listener.
 */
package audio

open class EnergizedSettingsBuilder
