/*
 * Stand-in for an obfuscated outside class. Built with kind 24, as VideoPlayerView does, it is
 * ExoPlayer's DefaultHlsPlaylistParserFactory.
 */
package parser

import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory

class ExtractorProvider(val kind: Int) : HlsPlaylistParserFactory by DefaultHlsPlaylistParserFactory()
