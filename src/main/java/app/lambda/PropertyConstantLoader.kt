/*
 * Reads a constant for a member signature from a ClassInfo: variant 0 uses constantsByProperty and
 * any other variant uses backingConstants. The companion keeps one shared two-argument instance
 * per map.
 */
package app.lambda

import app.lambda.actions.BinaryAction
import kotlin.jvm.internal.Lambda

class PropertyConstantLoader(
    arity: Int,
    val variant: Int
) : Lambda<Any?>(arity), BinaryAction<ClassInfo, MemberSignature, Any?> {

    /**
     * A signature missing from the chosen map yields null.
     */
    override fun invoke(classInfo: ClassInfo, property: MemberSignature): Any? =
        when (variant) {
            0 -> classInfo.constantsByProperty[property]
            else -> classInfo.backingConstants[property]
        }

    companion object {
        val fromMap: PropertyConstantLoader = PropertyConstantLoader(2, 0)
        val fromBackingMap: PropertyConstantLoader = PropertyConstantLoader(2, 1)
    }
}
