package app.backcallback

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Back callbacks as the window's back dispatcher invokes them: each hands the back to its target.
 */
@RunWith(RobolectricTestRunner::class)
class BackInvokedDispatcherTest {
    @Test
    fun backReachesTheActionAndTheActivity() {
        var backs = 0
        BackInvokedDispatcher({ backs++ }, 1).onBackInvoked()
        BackInvokedDispatcher(Runnable { backs++ }, 3).onBackInvoked()
        assertEquals(2, backs)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BackInvokedDispatcher(activity, 4).onBackInvoked()
        assertTrue(activity.isFinishing)
    }
}
