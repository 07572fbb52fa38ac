/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.load

open class n_2 {
    companion object {
        @JvmStatic
        fun a(target: l_2?, path: com.vungle.ads.internal.util.x_2?, listener: com.vungle.ads.internal.downloader.p_2?, executor: com.vungle.ads.internal.executor.n_2?) {}
    }
}
