package widgets

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** A rounded card that clips what it holds. */
typealias CardContainerView = app.peltedor.ui.AvatarCardView

/**
 * Kind 0: the keyboard follows [view]'s focus: it shows while the view has the focus and hides
 * when the view loses it.
 */
class FocusListener(val view: View, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) keyboard.showSoftInput(view, 0) else keyboard.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
