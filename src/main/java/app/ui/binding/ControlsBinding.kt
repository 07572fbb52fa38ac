package app.ui.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * The views of a long video's controls layout: play/pause, the seek bar and the time.
 */
class ControlsBinding(
    val root: RelativeLayout,
    val button: ImageView,
    val seekBar: SeekBar,
    val timeText: TextView,
) {
    val playPauseButton: ImageView
        get() = button
}
