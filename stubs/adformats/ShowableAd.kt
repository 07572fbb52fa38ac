/* Stand-in for an ad SDK's full-screen ad (an obfuscated name, SDK unknown); showing does nothing. */
package adformats

import android.app.Activity

open class ShowableAd {
    open fun show(activity: Activity) {}
}
