package playback

/** A long video's controls. */
typealias PlaybackControls = app.ui.PlayerControlsView
