/* Stand-in for Unity Ads' SCAR signals result (an obfuscated name): the signals and an error. */
package support

class SignalResult(@JvmField val signals: HashMap<String, Any?>, @JvmField val error: String?)
