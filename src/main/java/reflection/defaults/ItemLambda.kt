/*
 * Shared one-argument lambda that casts its argument to Item and returns the result of resolve();
 * any other argument, including null, makes the cast throw.
 */
package reflection.defaults

import Hc.Item
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

class ItemLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return (p0 as Item).resolve()
    }

    companion object {
        @JvmField
        val INSTANCE = ItemLambda(1)
    }
}
