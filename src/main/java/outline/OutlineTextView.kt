package outline

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text has a dark outline around it, so it reads on any background.
 */
class OutlineTextView(context: Context) : AppCompatTextView(context) {
    init {
        setShadowLayer(3f, 0f, 0f, Color.BLACK)
    }
}
