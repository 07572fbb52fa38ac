/*
 * Stand-in for an unidentified outside text view whose max lines follow its height
 * (app.dispatch.PreDrawDispatcher kind 3).
 */
package widget

import android.content.Context
import android.widget.TextView

open class AutoLinesTextView(context: Context) : TextView(context)
