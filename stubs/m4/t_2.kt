/*
 * Stand-in for an obfuscated class of the SDK's repackaged ExoPlayer; u(), run from a deferred task, does nothing here.
 */
package m4

open class t_2 {
    open fun u(value: Any?, id: q_2?, info: H1.g_2?) {}
}
