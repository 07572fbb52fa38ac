package app.peltedor.ui

class GestureTimeoutTask(
    private val owner: GestureHandler,
    private val switchId: Int,
) : Runnable {

    override fun run(): Unit {
        when (switchId) {
            0 -> owner.pending = null
            else -> {
                // only report a long press if no other gesture was recognized first
                if (owner.state == null) {
                    // state is set before the listener is called, so a repeated run cannot report
                    // the long press twice.
                    owner.state = GestureState.LongPress
                    val d = owner.listener
                    if (d != null) {
                        d.invoke()
                    }
                }
            }
        }
    }
}
