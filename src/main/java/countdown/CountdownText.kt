package countdown

import java.util.Locale

/**
 * A badge's countdown to [endTimeSeconds]: the time left as h:mm:ss (with days when more than
 * one is left), put in the template's "{countdown}", or alone without a template. 0:00:00 once
 * the end has passed.
 */
class CountdownText(private val template: String?, private val endTimeSeconds: Long) {

    fun getText(): String = currentText()

    fun currentText(now: Long = System.currentTimeMillis()): String {
        val left = (endTimeSeconds - now / 1000).coerceAtLeast(0)
        val days = left / 86_400
        val clock = String.format(Locale.US, "%d:%02d:%02d", left % 86_400 / 3600, left % 3600 / 60, left % 60)
        val time = if (days > 0) "${days}d $clock" else clock
        return template?.replace("{countdown}", time) ?: time
    }
}
