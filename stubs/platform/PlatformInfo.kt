/*
 * Stand-in for an unidentified outside holder of the platform's API level.
 */
package platform

import android.os.Build

object PlatformInfo {
    @JvmField val level = Build.VERSION.SDK_INT
}
