package font

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose typeface is set once its font has loaded.
 */
class FontTextView(context: Context) : AppCompatTextView(context)
