/*
 * Stand-in for Glide's SingleRequest under the names DispatchRunnable kind 5 uses: its state
 * verifier, its lock, and onResourceReady, which here does nothing.
 */
package request

import com.bumptech.glide.load.DataSource
import engine.LoadedResource

open class ResourceRequest {
    @JvmField val stateVerifier = StateVerifier()
    @JvmField val lock = Any()

    open fun onResourceReady(resource: LoadedResource, dataSource: DataSource) {}

    /** Glide's StateVerifier: verify throws once the request is recycled. */
    class StateVerifier {
        @JvmField var recycled = false

        fun verify() = check(!recycled) { "Already released" }
    }
}
