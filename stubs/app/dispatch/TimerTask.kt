/*
 * Stand-in for DivKit's timer task (a renderer of another library, bundled under a renamed name):
 * runs the timer's end (kind 0) or tick actions on the main thread.
 */
package app.dispatch

import app.click.TimerController

class TimerTask(val controller: TimerController, val kind: Int) : Runnable {
    override fun run() {
        val view = controller.divView ?: return
        val actions = if (kind == 0) controller.endActions else controller.tickActions
        controller.actionHandler.handleActions(view, view.getExpressionResolver(), actions, "timer", null)
    }
}
