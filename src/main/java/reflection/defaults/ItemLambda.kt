package reflection.defaults

import Hc.Item
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1 as UnaryAction

class ItemLambda(arity: Int) : Lambda<Any?>(arity), UnaryAction<Any?, Any?> {
    /**
     * A non-Item argument, null included, fails the cast before resolve runs.
     */
    override fun invoke(p0: Any?): Any? {
        val item = p0 as Item
        return item.resolve()
    }

    companion object {
        @JvmField
        val INSTANCE = ItemLambda(1)
    }
}
