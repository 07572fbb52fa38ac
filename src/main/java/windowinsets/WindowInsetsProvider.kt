/*
 * Reads the current window insets from the context's WindowManager and wraps them as
 * WindowInsetsCompat without a view.
 */
package windowinsets

import androidx.core.view.WindowInsetsCompat

import android.content.Context
import android.view.WindowManager

object WindowInsetsProvider {
    fun computeWindowInsets(context: Context): WindowInsetsCompat {
        // The !! throws NullPointerException if the context returns no WindowManager.
        val windowInsets =
            context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets
        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null)
    }
}
