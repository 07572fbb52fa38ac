/*
 * Stand-in for an obfuscated class of the SDK's repackaged ExoPlayer; c(), run from a deferred task, does nothing here.
 */
package e4

open class V_2 {
    open fun c() {}
}
