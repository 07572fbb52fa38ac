package app.peltedor.viewbinding

import android.widget.RelativeLayout
import android.widget.TextView

/** A layout of two texts, the first above the second. */
class TextPairBinding(val kind: Int, val root: RelativeLayout, val first: TextView, val second: TextView)
