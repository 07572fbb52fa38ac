/*
 * Zero-argument action on a ProductLayer: kind 0 calls updateState(2), any other kind makes the
 * owner's progressView visible, and both return Unit.
 */
package peltedor.ui

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewActionRunnable(private val owner: ProductLayer, private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            owner.updateState(2)
            Unit
        }
        else -> {
            owner.progressView.visibility = View.VISIBLE
            Unit
        }
    }
}
