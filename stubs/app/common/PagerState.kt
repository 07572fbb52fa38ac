/* Stand-in for an outside pager binder's state (DivKit-like): its container and page config. */
package app.common

class PagerState(@JvmField val container: Any, @JvmField val config: Any)
