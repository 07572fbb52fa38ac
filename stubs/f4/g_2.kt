/*
 * Stand-in for the SDK's repackaged ExoPlayer's analytics collector: A(eventTime, flag, event) sends an event, v() and x(id) make event times, h its listeners (i() releases them); none does anything here.
 */
package f4

open class g_2 {
    @JvmField
    val f = Queue()

    @JvmField
    val h = Listeners()

    open fun A(eventTime: Any?, flag: Int, event: d_2) {}

    open fun v(): Any? = null

    open fun x(id: m4.q_2?): Any? = null

    class Queue {
        @JvmField
        var g: Any? = null
    }

    open class Listeners {
        open fun i() {}
    }
}
