package app.peltedor.groups

import android.widget.TextView

/** Whether the text scrolls sideways instead of wrapping onto more lines. */
internal var TextView.isHorizontallyScrolling: Boolean
    get() = isHorizontallyScrollable
    set(value) = setHorizontallyScrolling(value)
