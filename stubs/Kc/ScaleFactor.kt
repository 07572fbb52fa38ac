/*
 * Stand-in for an obfuscated outside type (it looks like kotlin-reflect's parameter descriptor)
 * whose declaresDefaultValue() reflection.defaults.DeclaresDefaultValueRef refers to.
 */
package Kc

interface ScaleFactor {
    /** Whether the parameter declares a default value. */
    fun declaresDefaultValue(): Boolean
}
