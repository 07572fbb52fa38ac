/*
 * Stand-in for DivKit's timer controller (a renderer of another library, bundled under a renamed
 * name): the timer's value, its view, and the end and tick actions it hands to the action handler.
 */
package app.click

import app.peltedor.model.DivView

class TimerController(val endActions: List<Any>, val tickActions: List<Any>) {
    class ActionHandler {
        val handled = mutableListOf<Pair<List<Any>, String>>()

        fun handleActions(view: DivView, resolver: Any, actions: List<Any>, reason: String, extra: Any?) {
            handled += actions to reason
        }
    }

    var value = 0L
        private set
    var divView: DivView? = null
    val actionHandler = ActionHandler()

    fun updateValue(value: Long) {
        this.value = value
    }
}
