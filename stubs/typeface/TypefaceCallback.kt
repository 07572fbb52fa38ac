/*
 * Stand-in for androidx.core's font-request callback (an obfuscated name). Kept out of a "fonts"
 * package: a fonts/ folder on the class path hides the system fonts Robolectric loads.
 */
package typeface

import android.graphics.Typeface

interface TypefaceCallback {
    fun onTypefaceLoaded(typeface: Typeface)
}
