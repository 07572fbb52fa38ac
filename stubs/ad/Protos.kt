/* Stand-ins for kotlin-reflect's metadata protos under R8's names: Q_2 a class, t_2 a type (LazyViewFactory kinds 7 and 9). */
package ad

open class Q_2

open class t_2
