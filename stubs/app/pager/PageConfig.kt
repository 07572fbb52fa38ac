/* Stand-in for an outside pager's config (DivKit-like): its pages. */
package app.pager

class PageConfig(@JvmField val pages: List<Any?>)
