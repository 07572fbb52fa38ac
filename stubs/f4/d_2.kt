/*
 * Stand-in for an obfuscated event lambda of the SDK's repackaged ExoPlayer's analytics collector (kind only).
 */
package f4

class d_2(@JvmField val kind: Int)
