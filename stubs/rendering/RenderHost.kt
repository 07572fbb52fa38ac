/*
 * Stand-in for the Flutter engine's host as a deferred task reaches it: its engine's font manager,
 * whose default-font prefetch (a native call in Flutter) does nothing here.
 */
package rendering

class RenderHost(@JvmField val engine: Engine) {
    class Engine(@JvmField val fontManager: FontManager)

    class FontManager {
        fun prefetchDefaultFontManager() {}
    }
}
