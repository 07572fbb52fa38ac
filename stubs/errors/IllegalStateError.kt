/* Stand-in for Kotlin's NoWhenBranchMatchedException as R8 builds it (with an unused kind). */
package errors

class IllegalStateError(val kind: Int) : NoWhenBranchMatchedException()
