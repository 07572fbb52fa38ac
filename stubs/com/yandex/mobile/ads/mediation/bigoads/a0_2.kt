/* Stand-in for an obfuscated class of Yandex's Bigo Ads adapter, whose static e handles a click on the ad options view (SingleClickDispatcher 13); it does nothing here. */
package com.yandex.mobile.ads.mediation.bigoads

object a0_2 {
    @JvmStatic fun e(view: sg.bigo.ads.api.AdOptionsView, clicked: android.view.View) {}
}
