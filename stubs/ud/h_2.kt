/* Stand-in for a kotlin-reflect deserialized descriptor under an R8 name: its context n and proto container x (LazyViewFactory kind 9). */
package ud

open class h_2(@JvmField val n: sd.C_2, @JvmField val x: Any?)
