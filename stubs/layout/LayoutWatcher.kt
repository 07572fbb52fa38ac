/*
 * Stand-in for an unidentified outside watcher that refreshes on each pre-draw
 * (app.dispatch.PreDrawDispatcher kind 2).
 */
package layout

fun interface LayoutWatcher {
    fun refresh()
}
