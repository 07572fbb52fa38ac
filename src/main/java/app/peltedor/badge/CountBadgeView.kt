package app.peltedor.badge

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.peltedor.binding.PropertyObserver

/**
 * A count in a small badge, hidden at zero; a new count slides in over the old one. Setting
 * [count] updates it.
 */
class CountBadgeView(context: Context) : FrameLayout(context) {
    val counterFrame = lazy { FrameLayout(context).also { addView(it) } }
    private val currentCount = TextView(context)
    private val nextCount = TextView(context)
    var count: Any? by PropertyObserver(this, 8)

    init {
        counterFrame.value.addView(currentCount)
        counterFrame.value.addView(nextCount)
        nextCount.visibility = INVISIBLE
    }

    fun getCurrentCountText() = currentCount

    fun getNextCountText() = nextCount

    companion object {
        /** The new count comes in from below (above when it falls) and then stands as the current one. */
        fun animateCountChange(badge: CountBadgeView, oldCount: Int, newCount: Int) {
            val next = badge.nextCount
            val current = badge.currentCount
            val shift = (if (newCount > oldCount) 1 else -1) * badge.height.toFloat()
            next.text = newCount.toString()
            next.translationY = shift
            next.visibility = VISIBLE
            current.animate().translationY(-shift).setDuration(200L).start()
            next.animate().translationY(0f).setDuration(200L).withEndAction {
                current.text = newCount.toString()
                current.translationY = 0f
                next.visibility = INVISIBLE
            }.start()
        }
    }
}
