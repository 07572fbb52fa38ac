package app.peltedor.tasks

import app.peltedor.binding.PeltedorView

/** Tells the host that loading failed, with [message] (kind 16). */
class ErrorRunnable(val kind: Int, val view: PeltedorView, val message: String) : Runnable {
    override fun run() {
        view.peltedorListener?.peltedorLoadFailed(view, message)
    }
}
