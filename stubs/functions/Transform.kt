/* Stand-in for an outside one-argument function interface (Guava's Function shape). */
package functions

interface Transform {
    fun apply(t: Any?): Any?
}
