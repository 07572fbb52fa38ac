/* Stand-in for an outside releasable component interface (the release of ExoPlayer's codec adapter parts). */
package core

interface Component {
    fun release()
}
