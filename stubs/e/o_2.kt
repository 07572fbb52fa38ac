/*
 * Stand-in for an obfuscated class of the SDK's repackaged copy of androidx.activity (a newer version than the served one); its static a(), run from a deferred task, does nothing here.
 */
package e

open class o_2 {
    companion object {
        @JvmStatic
        fun a(target: o_2?) {}
    }
}
