package app.dispatch

/**
 * A plugin's binding to its host, holding the plugin's context (TaggedRunnable tag 9).
 */
class PluginBinding(@JvmField val context: Any?)
