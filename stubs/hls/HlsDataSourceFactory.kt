/*
 * Stand-in for an obfuscated outside class. Built with kind 2, as VideoPlayerView does, it is
 * ExoPlayer's DefaultHlsDataSourceFactory over the given data source factory.
 */
package hls

import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory as ExoHlsDataSourceFactory

class HlsDataSourceFactory(factory: DataSource.Factory, val kind: Int) :
    ExoHlsDataSourceFactory by DefaultHlsDataSourceFactory(factory)
