package peltedor.player

import android.widget.SeekBar
import app.ui.PlayerControlsView

internal class SeekBarListener(
    val peltedorView: PeltedorItemView,
    val holder: PlayerControlsView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        peltedorView.onUserSeekStarted()
        holder.notifying = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        // With no current item the seek is dropped, and the touch ends all the same.
        val item = peltedorView.peltedorItem
        if (item == null) {
            holder.notifying = false
            return
        }

        // Progress is a percentage of item.duration; e.g. duration 60000 and progress 25 give 15000.
        peltedorView.onUserSeek((item.duration * (seekBar.progress * 0.01)).toLong())
        peltedorView.onUserSeekEnded()
        holder.notifying = false
    }
}
