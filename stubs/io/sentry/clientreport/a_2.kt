/*
 * Stand-in for an obfuscated outside function object. Kind 11, as MediaHelper.serializeBundles
 * uses it, turns an ExoPlayer Bundleable (a subtitle Cue, in ExoPlayer's CueEncoder) into its Bundle.
 */
package io.sentry.clientreport

import com.google.android.exoplayer2.Bundleable

class a_2(val kind: Int) {
    fun apply_2(item: Any?): Any? = (item as Bundleable).toBundle()
}
