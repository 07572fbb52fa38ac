/*
 * Turns the system display's pixel size into dp by dividing it by the density; 1080 px at a
 * density of 2.75 gives about 392.7 dp.
 */
package app.peltedor.model

import android.content.res.Resources

/**
 * The screen's size in dp.
 */
internal object ScreenUtils {
    fun getWidthDp(): Float = Resources.getSystem().displayMetrics.let { it.widthPixels / it.density }

    fun getHeightDp(): Float = Resources.getSystem().displayMetrics.let { it.heightPixels / it.density }
}
