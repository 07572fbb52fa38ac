package app.peltedor.product

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.peltedor.binding.PropertyObserver

/** Where the product sheet's action stands: ready, working, or done. */
enum class ActionState { Default, Loading, Completed }

/** The product sheet's action button, with the progress that replaces it while it works. Setting [state] shows it. */
class ProductActionButton(context: Context) : FrameLayout(context) {
    val actionButton = Button(context)
    val progressView = ProgressBar(context).apply { visibility = View.GONE }
    var state: Any? by PropertyObserver(this)

    init {
        addView(actionButton)
        addView(progressView)
    }

    companion object {
        fun applyState(view: ProductActionButton, state: ActionState) {
            view.progressView.visibility = if (state == ActionState.Loading) View.VISIBLE else View.GONE
            view.actionButton.visibility = if (state == ActionState.Loading) View.INVISIBLE else View.VISIBLE
            view.actionButton.isEnabled = state != ActionState.Completed
        }
    }
}
