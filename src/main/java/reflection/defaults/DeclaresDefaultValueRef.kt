/*
 * Kotlin function reference to ScaleFactor.declaresDefaultValue, held in one shared instance. It
 * can be used as a one-argument function that returns that method's Boolean.
 */
package reflection.defaults

import Kc.ScaleFactor
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.jvm.functions.Function1
import kotlin.reflect.KDeclarationContainer

class DeclaresDefaultValueRef(arity: Int) : FunctionReference(arity), Function1<Any, Any?> {
    override val name: String
        get() = "declaresDefaultValue"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ScaleFactor::class.java)

    /**
     * The JVM descriptor means no parameters and a boolean (Z) return.
     */
    override fun getSignature(): String = "declaresDefaultValue()Z"

    /**
     * Throws ClassCastException if p0 is not a ScaleFactor.
     */
    override fun invoke(p0: Any): Boolean = (p0 as ScaleFactor).declaresDefaultValue()

    companion object {
        @JvmField
        val INSTANCE = DeclaresDefaultValueRef(1)
    }
}
