package windowinsets

import F0.InsetsWrapper

import android.content.Context
import android.view.WindowManager

object WindowInsetsProvider {
    fun computeWindowInsets(context: Context): InsetsWrapper {
        // currentWindowMetrics exists only from API level 30 on.
        val windowInsets =
            context.getSystemService(WindowManager::class.java).currentWindowMetrics.windowInsets
        return InsetsWrapper.wrap(windowInsets, null)
    }
}
