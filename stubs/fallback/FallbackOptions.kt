/*
 * Stand-in for ExoPlayer's LoadErrorHandlingPolicy.FallbackOptions under the names MediaHelper
 * reads: how many locations and tracks there are and how many of them are excluded.
 */
package fallback

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class FallbackOptions(val options: LoadErrorHandlingPolicy.FallbackOptions) {
    val locationCount: Int
        get() = options.numberOfLocations

    val excludedLocationCount: Int
        get() = options.numberOfExcludedLocations

    val trackCount: Int
        get() = options.numberOfTracks

    val excludedTrackCount: Int
        get() = options.numberOfExcludedTracks
}
