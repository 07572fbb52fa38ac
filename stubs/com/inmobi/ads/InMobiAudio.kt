/*
 * Stand-in for InMobi's InMobiAudio ad; its obfuscated static a(), run from a deferred task, does
 * nothing here.
 */
package com.inmobi.ads

class InMobiAudio {
    companion object {
        @JvmStatic
        fun a(target: InMobiAudio) {}
    }
}
