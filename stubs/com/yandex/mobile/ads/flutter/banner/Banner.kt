/* Stand-ins for the Yandex Flutter plugin's banner command handling; the ad SDK isn't here, so a command does nothing. */
package com.yandex.mobile.ads.flutter.banner

class BannerAdCommandHandlerProvider

object BannerAdViewFactory {
    @JvmStatic
    fun c(provider: BannerAdCommandHandlerProvider, call: Jb.o_2, result: Ib.i_2) {}
}
