/*
 * Stand-ins for androidx.core's ActivityRecreator internals (private in the served library):
 * RecreationToken holds the token of the activity being recreated; Recreator's methods are
 * ActivityThread's hidden performStopActivity, with and without a reason, or null where missing.
 */
package recreation

import android.os.IBinder
import java.lang.reflect.Method

class RecreationToken {
    @JvmField var value: Any? = null
}

object Recreator {
    private val activityThread = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()

    @JvmField val performStopWithReason: Method? = runCatching {
        activityThread!!.getDeclaredMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java)
            .apply { isAccessible = true }
    }.getOrNull()

    @JvmField val performStop: Method? = runCatching {
        activityThread!!.getDeclaredMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
    }.getOrNull()
}
