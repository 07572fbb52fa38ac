/*
 * Stand-in for an obfuscated class of the SDK's repackaged copy of androidx.activity (a newer version than the served one): c is its pending task.
 */
package e

class k {
    @JvmField
    var c: Runnable? = null
}
