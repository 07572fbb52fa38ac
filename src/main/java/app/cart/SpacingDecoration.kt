package app.cart

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(val spacing: Int, val edge: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Edge 0 gives vertical spacing. Any other value gives horizontal spacing.
        when (edge) {
            0 -> {
                // Space below every item, and above the first one
                outRect.bottom = spacing
                // Views being removed report NO_POSITION (-1), so they never get the leading
                // space.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing
                }
            }
            else -> {
                // Space right of every item, and left of the first one
                outRect.right = spacing
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = spacing
                }
            }
        }
    }
}
