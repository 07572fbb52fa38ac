/*
 * Stand-in for an obfuscated outside class. Built as (24, factory, streamKeys), as VideoPlayerView
 * does, it is ExoPlayer's FilteringHlsPlaylistParserFactory: playlists parsed by factory, kept to
 * the stream keys.
 */
package io.sentry

import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory

class g1(val kind: Int, factory: HlsPlaylistParserFactory, streamKeys: List<*>) :
    HlsPlaylistParserFactory by FilteringHlsPlaylistParserFactory(factory, streamKeys.filterIsInstance<StreamKey>())
