/*
 * Checks that computeWindowInsets, given an application context, yields insets that convert back
 * with toWindowInsets to exactly what WindowManager's current window metrics report.
 */
package windowinsets

import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowInsetsProviderTest {
    @Test
    fun windowInsetsComeFromTheCurrentWindowMetrics() {
        val context = RuntimeEnvironment.getApplication()
        val insets = WindowInsetsProvider.computeWindowInsets(context)
        val metrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
        assertEquals(metrics.windowInsets, insets.toWindowInsets())
    }
}
