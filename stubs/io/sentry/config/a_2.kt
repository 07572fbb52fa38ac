/*
 * Stand-in for an obfuscated outside class (its library is unknown). HeaderObserver hands it the
 * story header's container right after setting the container's accessibility text; what it does
 * with the view is unknown, so here it does nothing. H0 gives the height that a text view's first
 * lines take (PreDrawDispatcher kind 3 fits max lines to it).
 */
package io.sentry.config

import android.view.View
import android.widget.TextView

object a_2 {
    fun I(view: View) {
    }

    fun H0(textView: TextView, lines: Int): Int = textView.layout?.getLineTop(lines) ?: 0
}
