/*
 * Stand-in for an obfuscated Yandex Mobile Ads class; its methods, run from a deferred task, do nothing here.
 */
package com.yandex.mobile.ads.impl

class x31 {
    class a_2 {
        class a_3 {
            companion object {
                @JvmStatic
                fun b(target: x31?, listener: a_3?, value: ni0?, owner: a_2?) {}
            }
        }
    }
}
