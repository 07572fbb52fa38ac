/* Stand-ins for obfuscated InMobi SDK views whose static a(view, clicked) SingleClickDispatcher 0-2 and DualClickDispatcher 0 (m7_2, the argument) call; the SDK is not available, so they do nothing. */
package com.inmobi.media

open class O6 {
    companion object {
        @JvmStatic fun a(target: O6, view: android.view.View) {}
    }
}

open class k2 {
    companion object {
        @JvmStatic fun a(target: k2, view: android.view.View) {}
    }
}

open class o8_2 {
    companion object {
        @JvmStatic fun a(target: o8_2, view: android.view.View) {}
    }
}

open class m7_2
