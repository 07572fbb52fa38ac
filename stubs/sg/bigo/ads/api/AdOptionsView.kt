/* Stand-in for Bigo Ads' ad options view (SingleClickDispatcher 13); the SDK is not available. */
package sg.bigo.ads.api

open class AdOptionsView
