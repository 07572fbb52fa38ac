/*
 * Stand-in for an obfuscated AppLovin SDK class; its static calls, run from the deferred tasks of
 * app.dispatch and app.dispatch, do nothing here.
 */
package com.applovin.impl.sdk.utils

import android.net.Uri
import android.widget.ImageView

class ImageViewUtils {
    companion object {
        @JvmStatic
        fun d(sdk: com.applovin.impl.sdk.j_2, url: String, view: ImageView, uri: Uri) {}
    }
}
