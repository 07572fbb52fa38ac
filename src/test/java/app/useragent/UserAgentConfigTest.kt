/*
 * Checks three things about the lazy handle of UserAgentConfig: it yields a
 * CacheDataSource.Factory built once per config, configs with different user agent strings share
 * one cache instance, and the factory can create a data source.
 */
package app.useragent

import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The data source factory that progressive thumbnail videos are read through.
 */
@RunWith(RobolectricTestRunner::class)
class UserAgentConfigTest {
    @Test
    fun theLazyHandleIsACachingDataSourceFactoryOverOneCache() {
        val context = RuntimeEnvironment.getApplication()
        val config = UserAgentConfig(context, "Test/1.0")

        val factory = config.lazyHandle.value as CacheDataSource.Factory
        val other = UserAgentConfig(context, "Other/1.0").lazyHandle.value as CacheDataSource.Factory

        // Reading value again returns the same factory, since a Lazy keeps its first result.
        assertSame(factory, config.lazyHandle.value)
        assertNotNull(factory.cache)
        assertSame(factory.cache, other.cache)
        assertNotNull(factory.createDataSource())
    }
}
