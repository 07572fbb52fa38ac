package windowinsets

import androidx.core.view.WindowInsetsCompat as InsetsWrapper

import android.content.Context
import android.view.WindowManager

object WindowInsetsProvider {
    fun computeWindowInsets(context: Context): InsetsWrapper {
        // currentWindowMetrics exists only from API level 30 on.
        val windowInsets =
            context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets
        return InsetsWrapper.toWindowInsetsCompat(windowInsets, null)
    }
}
