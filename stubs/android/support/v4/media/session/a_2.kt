/*
 * Stand-in for an obfuscated outside class of small helpers: e(context) tells
 * whether a screen reader explores the screen by touch, when a story does not move on by itself.
 * h(), which app.tasks.TaggedRunnable tag 9 calls, is unknown and does nothing. X(visitor, view)
 * hands a DivKit container's child to its release visitor. E() tells whether this is the main
 * thread and Q(runnable) posts to it (CameraX's Threads helpers). b(context, label, text) copies
 * text to the clipboard.
 */
package android.support.v4.media.session

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager

object a_2 {
    @JvmStatic
    fun e(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    @JvmStatic
    fun h() {}

    /** Puts [text] on the clipboard under [label]. */
    @JvmStatic
    fun b(context: Context, label: String, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun X(visitor: ea.r_2.ReleaseViewVisitor, view: View) = visitor.release(view)

    @JvmStatic
    fun E(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun Q(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
