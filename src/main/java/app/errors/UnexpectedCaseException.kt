package app.errors

/** Thrown when a `when` meets a case it has no branch for (Kotlin's NoWhenBranchMatchedException). */
class UnexpectedCaseException(kind: Int) : RuntimeException()
