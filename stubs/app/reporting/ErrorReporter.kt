/* Stand-in for an outside error reporter (DivKit-like): report notes a focused view being disabled. */
package app.reporting

object ErrorReporter {
    @JvmStatic
    fun report(view: Any) {}
}
