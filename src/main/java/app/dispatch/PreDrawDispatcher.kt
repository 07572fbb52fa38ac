/*
 * Routes a view-tree pre-draw event by kind to one of several targets and returns whether the
 * pending draw should go ahead. Kinds 0, 1 and the default leave that decision to the target, kind
 * 2 refreshes a layout watcher and always draws, and kind 3 limits a text view's maxLines to the
 * lines that fit its height.
 */
package app.dispatch

import com.chartboost.sdk.impl.y7_2
import com.inmobi.media.d3_2
import com.vungle.ads.internal.U_2
import layout.LayoutWatcher
import platform.PlatformInfo
import text.MaxLinesAdjuster
import widget.AutoLinesTextView

class PreDrawDispatcher(
    val target: Any?,
    val kind: Int
) : android.view.ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> return y7_2.f(target as y7_2?)
            1 -> return d3_2.a(target as d3_2?)
            2 -> {
                (target as LayoutWatcher).refresh()
                return true
            }
            3 -> {
                // Class handles resizing and then removes itself.
                (target as MaxLinesAdjuster).let { widget ->
                    var doDefault = true
                    if (widget.enabled) {
                        val textView = widget.textView as AutoLinesTextView
                        val availableHeight = textView.getHeight() - textView.getCompoundPaddingTop() -
                                textView.getCompoundPaddingBottom()
                        // With no layout yet the line is 0, which sends the code to the removal
                        // branch below.
                        var line = if (textView.getLayout() == null) 0
                        else textView.getLayout().getLineForVertical(availableHeight)
                        val nextLine = line + 1
                        if (availableHeight >= io.sentry.config.a_2.H0(textView, nextLine)) {
                            line = nextLine
                        }
                        // A limit is set only when the line is between 1 and one less than the
                        // line count. For example, if 4 of 10 lines fit, maxLines becomes 4 and
                        // false skips this frame. Otherwise the listener unregisters itself and
                        // clears the field.
                        if (line > 0 && line < textView.getLineCount()) {
                            val level = PlatformInfo.level
                            textView.setMaxLines(line)
                            doDefault = false
                        } else if ((widget.preDrawListener as PreDrawDispatcher?) != null) {
                            textView.getViewTreeObserver()
                                .removeOnPreDrawListener(widget.preDrawListener as PreDrawDispatcher)
                            widget.preDrawListener = null
                        }
                    }
                    // True whenever the widget is disabled or no limit was applied.
                    return doDefault
                }
            }
            else -> return U_2.a(target as U_2?)
        }
    }
}
