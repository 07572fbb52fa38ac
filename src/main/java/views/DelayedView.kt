package views

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * A view that is shown late, with the handler that times its showing: the story viewer's loading
 * view, made visible only when a story has not started within a moment.
 */
class DelayedView(val view: View) {
    val handler = Handler(Looper.getMainLooper())
}
