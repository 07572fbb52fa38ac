/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads.internal.load

import java.io.File

open class e_2 {
    companion object {
        @JvmStatic
        fun b(loader: i_2?, request: com.vungle.ads.internal.downloader.n_2?) {}
        @JvmStatic
        fun a(file: File?, target: e_2?, request: com.vungle.ads.internal.downloader.n_2?, loader: i_2?) {}
    }
}
