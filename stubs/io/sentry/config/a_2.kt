/*
 * Stand-in for an obfuscated outside class (its library is unknown). HeaderObserver hands it the
 * story header's container right after setting the container's accessibility text; what it does
 * with the view is unknown, so here it does nothing.
 */
package io.sentry.config

import android.view.View

object a_2 {
    fun I(view: View) {
    }
}
