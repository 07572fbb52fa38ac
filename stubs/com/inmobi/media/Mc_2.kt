/*
 * Stand-in for an obfuscated InMobi SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

class Mc_2 {
    companion object {
        @JvmStatic
        fun b(target: h_2, config: AdConfig, nc: Nc_2, n4: N4_2) {}
    }
}
