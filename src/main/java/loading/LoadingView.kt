package loading

import android.content.Context
import android.widget.ProgressBar

/**
 * The spinner shown while the product layer waits for the host.
 */
class LoadingView(context: Context) : ProgressBar(context) {
    init {
        isIndeterminate = true
    }
}
