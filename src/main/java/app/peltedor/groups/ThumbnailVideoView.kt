package app.peltedor.groups

/** The cell's thumbnail video, by the name its texture view's factory (LazyViewFactory kind 0) reads it. */
internal typealias ThumbnailVideoView = VideoPlayerView
