/* Stand-in for the SDK's repackaged ExoPlayer's ListenerSet.Event: invoke(listener) sends one event to a listener. */
package c4

interface h_2 {
    fun invoke(o: Any?)
}
