/*
 * Routes a system back-invoked event by kind: to an InMobi ad activity helper, a Kotlin function,
 * a back-handler delegate or a Runnable, and by default to the activity's onBackPressed.
 */
package app.backcallback

import com.inmobi.ads.rendering.InMobiAdActivity
import compat.BackHandlerDelegate
import android.app.Activity

class BackInvokedDispatcher(
    val target: Any?,
    val kind: Int
) : android.window.OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> InMobiAdActivity.a(target as InMobiAdActivity?)
            1 -> (target as () -> Unit).invoke()
            2 -> (target as BackHandlerDelegate).handleBack()
            3 -> (target as Runnable).run()
            else -> (target as Activity).onBackPressed()
        }
    }
}
