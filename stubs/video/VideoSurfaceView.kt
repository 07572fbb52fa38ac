/*
 * Stand-in for an outside video view (origin unclear): prepareSurface readies it for a new
 * surface, handlerOf gives its playback thread's handler (null before playback starts).
 */
package video

import android.os.Handler

class VideoSurfaceView(@JvmField var handler: Handler?) {
    @JvmField var prepared = false

    companion object {
        @JvmStatic
        fun prepareSurface(view: VideoSurfaceView) {
            view.prepared = true
        }

        @JvmStatic
        fun handlerOf(view: VideoSurfaceView): Handler? = view.handler
    }
}
