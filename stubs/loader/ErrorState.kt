/*
 * Stand-in for ExoPlayer's LoadErrorHandlingPolicy.LoadErrorInfo under the names MediaHelper reads:
 * error is its exception, attemptCount its error count.
 */
package loader

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class ErrorState(val info: LoadErrorHandlingPolicy.LoadErrorInfo) {
    val error: Throwable?
        get() = info.exception

    val attemptCount: Int
        get() = info.errorCount
}
