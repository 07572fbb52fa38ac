/* Stand-in for an obfuscated class of Yandex's Mintegral adapter, whose static e handles a click on the AdChoice view (SingleClickDispatcher 14); it does nothing here. */
package com.yandex.mobile.ads.mediation.mintegral

object mii {
    @JvmStatic fun e(choice: com.mbridge.msdk.widget.MBAdChoice, clicked: android.view.View) {}
}
