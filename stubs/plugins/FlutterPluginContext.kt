/*
 * Stand-in for a Flutter plugin's context, holding its presenter, or (share_plus's share
 * helper, whose FileProvider authority DispatchSupplier builds) the app's context.
 */
package plugins

import android.content.Context

class FlutterPluginContext(@JvmField val presenter: Any?, private val appContext: Context? = null) {
    val context: Context get() = appContext!!
}
