/*
 * Stand-ins for WorkManager 2.9's constraint tracking under R8's names, as LazyViewFactory kind 8
 * (its removeListener) reads them: d_2 a constraint controller with its tracker a; f_2 the
 * ConstraintTracker (lock c, listeners d, stopTracking k); b_2 a ConstraintListener. The served
 * 2.7.1 tracker keeps these fields private.
 */
package u3

interface b_2

abstract class f_2 {
    @JvmField val c = Any()
    @JvmField val d = LinkedHashSet<b_2>()

    abstract fun k()
}

open class d_2(@JvmField val a: f_2)
