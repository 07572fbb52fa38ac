/*
 * Stand-in for an obfuscated class of the SDK's repackaged ExoPlayer, holding a value a.
 */
package i4

class e_2(@JvmField val a: Any?)
