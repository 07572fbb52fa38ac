/* Stand-in for an obfuscated AppLovin SDK ad class whose static g1 CallbackDispatcher 4 calls; does nothing here. */
package com.applovin.impl.sdk.ad

import com.applovin.impl.tl

class a_2 {
    companion object {
        @JvmStatic fun g1(ad: a_2?, value: tl?) {}
    }
}
