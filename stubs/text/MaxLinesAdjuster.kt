/*
 * Stand-in for an unidentified outside auto max-lines helper: whether it is on, its text view,
 * and the pre-draw listener (app.dispatch.PreDrawDispatcher kind 3) it installed.
 */
package text

class MaxLinesAdjuster(@JvmField val textView: Any?) {
    @JvmField var enabled = true
    @JvmField var preDrawListener: Any? = null
}
