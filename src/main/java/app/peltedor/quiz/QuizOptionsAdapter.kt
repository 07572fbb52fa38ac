package app.peltedor.quiz

import app.peltedor.binding.PropertyObserver
import app.peltedor.util.TextRowsAdapter

/** A quiz's answer options, one text row each; setting [options] updates only the rows that changed. */
class QuizOptionsAdapter : TextRowsAdapter() {
    var options: Any? by PropertyObserver(this)

    override val rows get() = options as List<*>

    override fun text(entry: Any?) = entry as String?
}
