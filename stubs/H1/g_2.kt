/*
 * Stand-in for an obfuscated outside class (library unclear), passed on here; a_5 is its load event.
 */
package H1

class g_2 {
    /** The load event TaggedDispatcher kind 15 hands on. */
    @JvmField var a_5: Any? = null
}
