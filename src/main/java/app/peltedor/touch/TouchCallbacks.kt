package app.peltedor.touch

/** What a story page's touches do: a tap, a second tap, a swipe, a hold and letting go. */
class TouchCallbacks(val kind: Int) {
    var onClick: ((Pair<Float, Float>) -> Unit)? = null
    var onDoubleClick: ((Pair<Float, Float>) -> Unit)? = null
    var onSwipe: (() -> Unit)? = null
    var onLongPress: (() -> Unit)? = null
    var onTouchUp: (() -> Unit)? = null
}
