/*
 * Looks up Throwable's public addSuppressed method by reflection once, when the object is first
 * used, and exposes it in a field.
 */
package throwable.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    /**
     * Holds null when no matching method is found, so callers must check it before invoking.
     */
    @JvmField
    val ADD_SUPPRESSED_METHOD: Method?

    init {
        var addSuppressedMethod: Method? = null
        val methods: Array<Method?> = Throwable::class.java.methods
        var i = 0
        while (true) {
            if (i >= methods.size) {
                break
            }
            val m = methods[i]
            if (m!!.name == "addSuppressed") {
                val parameterTypes: Array<Class<*>?> = m.parameterTypes
                // Only an overload taking exactly one Throwable matches; any other parameter list
                // leaves firstType null, and the method is skipped.
                val firstType = if (parameterTypes.size == 1) parameterTypes[0] else null
                if (Throwable::class.java == firstType) {
                    addSuppressedMethod = m
                    break
                }
            }
            i++
        }
        ADD_SUPPRESSED_METHOD = addSuppressedMethod
        // getSuppressed is searched for as well, but the result is not kept.
        for (index in 0 until methods.size) {
            val m = methods[index]
            if (m!!.name == "getSuppressed") {
                break
            }
        }
    }
}
