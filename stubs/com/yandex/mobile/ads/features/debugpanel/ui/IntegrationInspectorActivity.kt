/* Stand-in for Yandex Mobile Ads' integration inspector, whose obfuscated static d handles a click (SingleClickDispatcher 12); the SDK is not available, so it does nothing. */
package com.yandex.mobile.ads.features.debugpanel.ui

open class IntegrationInspectorActivity {
    companion object {
        @JvmStatic fun d(activity: IntegrationInspectorActivity, view: android.view.View) {}
    }
}
