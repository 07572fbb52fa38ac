/*
 * Runs one recycler view action chosen by kind: 0 refreshes the layout, then activates the
 * selected group's view; 1 detaches the layout manager and empties the items; any other value only
 * activates.
 */
package app.peltedor.ui

class GroupRunnable(val recyclerView: PeltedorGroupRecyclerView, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                recyclerView.refreshLayout()
                recyclerView.findGroupView(recyclerView.selectedPeltedorGroupIndex)?.activate()
            }
            1 -> {
                recyclerView.layoutManager = null
                recyclerView.peltedorGroupItems = ArrayList()
            }
            else -> {
                recyclerView.findGroupView(recyclerView.selectedPeltedorGroupIndex)?.activate()
            }
        }
    }
}
