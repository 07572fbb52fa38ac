/*
 * Stand-in for Sentry Android's FirstDrawDoneListener (obfuscated): runs its callback on the main thread after the view's first draw, then stops listening.
 */
package io.sentry.android.core.internal.util

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

class f_2(private val view: View, private val callback: Runnable?) : ViewTreeObserver.OnDrawListener {
    private var done = false

    override fun onDraw() {
        if (done) return
        done = true
        val handler = Handler(Looper.getMainLooper())
        handler.post { view.viewTreeObserver.removeOnDrawListener(this) }
        callback?.let { handler.postAtFrontOfQueue(it) }
    }
}
