package styled

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that story layers style from their settings.
 */
class StyledTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
