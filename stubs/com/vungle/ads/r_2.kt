/*
 * Stand-in for an obfuscated Vungle SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.vungle.ads

open class r_2 {
    companion object {
        @JvmStatic
        fun b(executor: com.vungle.ads.internal.executor.n_2?) {}
    }
}
