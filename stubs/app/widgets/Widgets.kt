/*
 * Stand-ins for the outside layout views (DivKit-like, origin unclear) whose setters
 * LambdaDispatcher kinds 9 to 16, 24 and 25 call, with only those members.
 */
package app.widgets

interface ClippingView {
    fun setNeedClipping(needClipping: Boolean)
}

/** A view drawn along a path; the path keys it in its parent's map. */
interface PathView {
    val path: Any?
}

interface OrientableLayout {
    fun setOrientation(orientation: Int)
}

interface WrapLayout {
    fun setWrapDirection(direction: Int)
}

interface GridLayout {
    fun setColumnCount(count: Int)
}

interface FocusView {
    val isFocused: Boolean
    var enabled: Boolean
}

interface InteractiveView {
    fun setInteractive(interactive: Boolean)
}

/** Decides whether a pager container intercepts a touch; ALLOW lets it. */
fun interface OnInterceptTouchListener {
    fun onInterceptTouchEvent(): Boolean

    companion object {
        @JvmField val ALLOW = OnInterceptTouchListener { true }
    }
}

/** A container of a ViewPager2-like pager. */
interface PagerContainer {
    val viewPager: Pager
    fun setOnInterceptTouchEventListener(listener: OnInterceptTouchListener?)

    interface Pager {
        fun setOffscreenPageLimit(limit: Int)
    }
}
