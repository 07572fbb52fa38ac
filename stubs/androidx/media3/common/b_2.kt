/* Stand-in for the Format of the repackaged ExoPlayer copy (obfuscated): m is its sample MIME type, codecs its codecs string. */
package androidx.media3.common

class b_2(@JvmField val m: String?, @JvmField val codecs: String? = null)
