/*
 * Stand-in for ExoPlayer's DefaultHttpDataSource.Factory with its user agent as a property, as
 * VideoPlayerView sets it.
 */
package datasource

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

class UserAgentBuilder : HttpDataSource.Factory {
    private val factory = DefaultHttpDataSource.Factory()

    var userAgent: String? = null
        set(value) {
            field = value
            factory.setUserAgent(value)
        }

    override fun createDataSource(): HttpDataSource = factory.createDataSource()

    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>) =
        apply { factory.setDefaultRequestProperties(defaultRequestProperties) }
}
