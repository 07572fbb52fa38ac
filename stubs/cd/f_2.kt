/* Stand-in for kotlin-reflect's NameResolver under an R8 name (LazyViewFactory kind 7). */
package cd

open class f_2
