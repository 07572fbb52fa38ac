/* Stand-ins for kotlin-reflect's types under R8's names: v_2 a Kotlin type; x_2 a lazy type whose supplier is d (LazyViewFactory kind 13). */
package wd

open class v_2

open class x_2(@JvmField val d: Any?)
