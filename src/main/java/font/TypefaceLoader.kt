/*
 * Resolves a typeface for one font and passes it to the callback exactly once per load call. Each
 * source that yields null hands over to the next fallback.
 */
package font

import android.graphics.Typeface

internal class TypefaceLoader(
    private val font: STRFont,
    private val loader: FontRepository,
    private val callback: (Typeface) -> Unit
) {
    // Tries the given font, then the default font, then the system default typeface.
    public suspend fun load() {
        var typeface = font.typeface

        if (typeface != null) {
            callback.invoke(typeface)
        } else {
            // A newly loaded typeface is passed on but not written back to font.typeface, so a
            // later load repeats the lookup.
            typeface = loader.load(font)
            if (typeface != null) {
                callback.invoke(typeface)
            } else {
                typeface =
                    loader.load(STRFont()) ?: Typeface.DEFAULT

                callback.invoke(typeface)
            }
        }
    }
}
