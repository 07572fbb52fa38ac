/*
 * Stand-in for a Media3 audio sink's shared release state (renamed): the executor that releases
 * audio tracks, and how many releases are pending, under releaseLock.
 */
package audio

import java.util.concurrent.ExecutorService

object AudioOutput {
    @JvmField val releaseLock = Any()
    @JvmField var pendingReleaseCount = 0
    @JvmField var releaseExecutor: ExecutorService? = null
}
