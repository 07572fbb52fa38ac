/*
 * Stand-ins for outside text pieces of unclear origin: EllipsisView, a text view whose ellipsis
 * text can be set, and ClassSource, a source of class files LambdaDispatcher's second constructor
 * takes.
 */
package app.text

import android.text.Spanned

interface EllipsisView {
    fun setEllipsis(text: Spanned)
}

class ClassSource
