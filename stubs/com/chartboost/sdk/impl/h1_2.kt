/* Stand-in for an obfuscated Chartboost SDK class whose static a(target, result) takes a success result; does nothing here. */
package com.chartboost.sdk.impl

import app.camera.imaging.SuccessCallbackTarget

object h1_2 {
    @JvmStatic fun a(target: SuccessCallbackTarget?, result: Any?) {}
}
