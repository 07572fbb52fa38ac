/*
 * Stand-in for InMobi's InMobiSdk; its static a() (the SDK's deferred initialization step, run
 * from app.dispatch.TaggedRunnable tag 9) does nothing here.
 */
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

class InMobiSdk {
    companion object {
        @JvmStatic
        fun a(context: Context, listener: SdkInitializationListener, s: String, json: JSONObject) {}
    }
}
