/*
 * Stand-in for an obfuscated class of the SDK's repackaged ExoPlayer whose static a is only read.
 */
package c4

object u_2 {
    @JvmField
    val a: Any? = null
}
