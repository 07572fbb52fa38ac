package common

import android.content.Context
import app.useragent.UserAgentConfig
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Builds the lazy value of a UserAgentConfig. Kind 16, the one UserAgentConfig asks for, is the
 * data source factory of progressive videos: reads go through a disk cache, and what it misses
 * comes over HTTP with the config's user agent.
 */
internal class UserAgentInitializer(
    private val config: UserAgentConfig,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(config.userAgent)
        return CacheDataSource.Factory()
            .setCache(cache(config.context.applicationContext))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(config.context, httpDataSourceFactory))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    companion object {
        // One cache for the process: a second SimpleCache on the same folder throws
        private var cache: SimpleCache? = null

        @Synchronized
        private fun cache(context: Context): SimpleCache = cache ?: SimpleCache(
            File(context.cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }
}
