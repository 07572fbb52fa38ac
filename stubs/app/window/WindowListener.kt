/* Stand-in for the Flutter embedding's FlutterView: takes the display features of a window layout. */
package app.window

import androidx.window.layout.WindowLayoutInfo

fun interface WindowListener {
    fun setWindowInfoListenerDisplayFeatures(layoutInfo: WindowLayoutInfo)
}
