/*
 * Stand-ins for kotlin-reflect's deserialization internals under R8's names, as LazyViewFactory
 * kinds 7 and 9 read them: B_2 the lazy annotations of a class with its context a; C_2 the
 * deserialization context (components b, name resolver c); i_2 the components with their
 * annotation loader e (g: a class's annotations, e: a type's annotations).
 */
package sd

open class C_2(@JvmField val b: Any?, @JvmField val c: Any?)

open class B_2(@JvmField val a: C_2)

interface AnnotationLoader {
    fun g(proto: ad.Q_2, nameResolver: cd.f_2): Any?

    fun e(container: Any?, proto: ad.t_2): List<Any?>
}

open class i_2(@JvmField val e: AnnotationLoader)
