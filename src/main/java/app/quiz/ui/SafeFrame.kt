/*
 * Holds a frame as size and position pairs, and exposes each component as a named property.
 */
package app.quiz.ui

internal data class SafeFrame(val size: Pair<Float, Float>, val position: Pair<Float, Float>) {
    val width: Float
        get() = size.first
    val height: Float
        get() = size.second
    val x: Float
        get() = position.first
    val y: Float
        get() = position.second
}
