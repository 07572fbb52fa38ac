package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A story item's view holder: what it shows is the payload last bound at a position. */
open class StoryItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var boundPosition = RecyclerView.NO_POSITION
        private set
    var payload: Any? = null
        private set

    open fun bind(position: Int, payload: Any?) {
        boundPosition = position
        this.payload = payload
    }
}
