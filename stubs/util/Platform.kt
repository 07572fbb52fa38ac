/* Stand-in for an outside platform helper's version number (the SDK level). */
package util

import android.os.Build

object Platform {
    @JvmStatic val version: Int get() = Build.VERSION.SDK_INT
}
