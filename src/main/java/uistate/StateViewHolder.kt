package uistate

/** A view's state: whether it is dismissed, and its content. */
data class ViewState(val isDismissed: Boolean = false, val content: Any? = null)

/** Holds a view's [state]; [update] replaces it. */
class StateStore(state: ViewState) {
    var state = state
        private set

    fun update(newState: ViewState) {
        state = newState
    }
}

/** A view with its state [store]; a click on its close (SingleClickDispatcher 18) marks it dismissed. */
class StateViewHolder(val store: StateStore)
