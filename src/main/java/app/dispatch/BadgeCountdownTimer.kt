package app.dispatch

import android.widget.TextView
import countdown.CountdownText

/**
 * A group badge's countdown: each tick (TaggedRunnable tag 6) shows the time now left in the
 * badge's text view.
 */
class BadgeCountdownTimer(private val textView: TextView, private val countdown: CountdownText) {
    fun tick() {
        textView.text = countdown.getText()
    }
}
