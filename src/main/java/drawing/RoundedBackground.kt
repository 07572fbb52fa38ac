/*
 * Builds solid rounded-rectangle drawables for use as view backgrounds.
 */
package drawing

import android.graphics.drawable.GradientDrawable
import android.view.View

/** A solid rounded rectangle of [color]. */
fun roundedBackground(color: Int, cornerRadius: Float): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    setColor(color)
    this.cornerRadius = cornerRadius
}

/**
 * Converts the integer radius to Float and builds the same drawable as roundedBackground.
 */
fun View.createRoundedBackground(color: Int, cornerRadius: Int): GradientDrawable =
    roundedBackground(color, cornerRadius.toFloat())
