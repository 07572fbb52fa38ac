/*
 * Stand-in for an unidentified outside holder of a settings store (tag 13 of
 * app.dispatch.TaggedRunnable, as tag 11 with a SettingsHolder).
 */
package app.config

import app.platform.SettingsHolder

class ConfigHolder(@JvmField val store: SettingsHolder.Store)
