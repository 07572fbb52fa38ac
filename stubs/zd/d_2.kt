/* Stand-in for a kotlin-reflect type under an R8 name, the one a lazy type's supplier gives (LazyViewFactory kind 13). */
package zd

open class d_2 : wd.v_2()
