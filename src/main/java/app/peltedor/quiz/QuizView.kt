package app.peltedor.quiz

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.binding.PropertyObserver

/** A quiz's answer options, one text row each; setting [options] updates only the rows that changed. */
class QuizView : RecyclerView.Adapter<QuizView.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    var options: Any? by PropertyObserver(this)

    private val rows get() = options as List<*>

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = rows[position] as String?
    }
}
