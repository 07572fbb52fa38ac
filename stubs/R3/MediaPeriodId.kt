/*
 * Stand-in for the SDK's repackaged ExoPlayer's MediaPeriodId, whose obfuscated name the code never spells: a its period uid, a() whether it is an ad.
 */
package R3

data class MediaPeriodId(@JvmField val a: Any, val adGroupIndex: Int = -1) {
    fun a(): Boolean = adGroupIndex != -1
}
