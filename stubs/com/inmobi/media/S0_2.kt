/* Stand-ins for obfuscated InMobi SDK classes: S0_2.a(target, result) takes a success result; does nothing here. */
package com.inmobi.media

class R0_2

object S0_2 {
    @JvmStatic fun a(target: R0_2?, result: Any?) {}
}
