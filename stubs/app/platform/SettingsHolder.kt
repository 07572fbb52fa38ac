/*
 * Stand-in for an unidentified outside holder of a settings store (tag 11 of
 * app.dispatch.TaggedRunnable applies a map of values through it).
 */
package app.platform

import app.dispatch.ViewSettings

class SettingsHolder(@JvmField val store: Store) {
    fun interface Store {
        fun apply(settings: ViewSettings, values: Map<String, Any?>)
    }
}
