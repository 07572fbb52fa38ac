package app.click

import app.peltedor.ui.PeltedorGroupAdapter

/** Tells the viewer's pager of the group inserted at [index] (kind 14). */
internal class DispatchRunnable(val adapter: PeltedorGroupAdapter, val index: Int, val kind: Int) : Runnable {
    override fun run() = adapter.notifyItemInserted(index)
}
