/* Stand-ins for the Yandex IronSource adapter's obfuscated classes: isg.b runs when IronSource is initialised (does nothing here). */
package com.yandex.mobile.ads.mediation.ironsource

class o0_2 {
    class isa
}

object isg {
    @JvmStatic
    fun b(target: o0_2.isa) {}
}
