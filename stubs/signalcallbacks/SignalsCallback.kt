/* Stand-in for Unity Ads' SCAR signals callback (an obfuscated name). */
package signalcallbacks

interface SignalsCallback {
    fun onSignalsCollected(signals: String)
    fun onSignalsCollectionFailed(error: String)
}
