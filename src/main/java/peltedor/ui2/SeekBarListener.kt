package peltedor.ui2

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
        // With no current item the seek is dropped, and notifying stays true from touch start.
        val item = peltedorView.peltedorItem ?: return

        // Progress is taken as a percentage of item.i; e.g. i 60000 and progress 25 give 15000.
        peltedorView.onUserSeek((item.i * (seekBar.progress * 0.01) * 1).toLong())
        peltedorView.onUserSeekEnded()
        holder.notifying = false
    }
}
