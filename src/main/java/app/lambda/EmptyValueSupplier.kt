/*
 * Zero-argument callback that returns an empty list on every call.
 */
package app.lambda

import app.lambda.actions.ActionCallback
import kotlin.jvm.internal.Lambda

object EmptyValueSupplier : Lambda<Any?>(0), ActionCallback<Any?> {
    override fun invoke(): Any = emptyList<Any?>()
}
