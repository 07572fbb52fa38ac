/*
 * Stand-in for a Flutter plugin's context, holding its presenter.
 */
package plugins

class FlutterPluginContext(@JvmField val presenter: Any?)
