/* Stand-in for R8's copy of Kotlin's collection helpers: w1 is toList (LazyViewFactory kind 9). */
package ec

object l_2 {
    @JvmStatic
    fun w1(items: Iterable<*>): List<Any?> = items.toList()
}
